package com.belviria.guoxue.utils;

import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.OSSFileModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

/**
 * Keeps the book file list of the content package, saved as JSON under Constant.DIR.json so that
 * it outlives a restart, and names each book's audio file in the chant folder.
 */
public class ChantConfigManager {

    private static final String FILE_NAME = "chant_config.json";
    private static ChantConfigManager instance;
    private OSSFileModel[] files;

    public static synchronized ChantConfigManager getInstance() {
        if (instance == null) {
            instance = new ChantConfigManager();
        }
        return instance;
    }

    public synchronized void save(List<OSSFileModel> list) {
        files = list.toArray(new OSSFileModel[0]);
        new File(Constant.DIR.json).mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(Constant.DIR.json + FILE_NAME), "UTF-8")) {
            new Gson().toJson(files, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The audio the book download writes as the chant folder + bookId + key: fileKey for "范读"
     * (model reading), fileKey2 for the other plan types. An unknown book gives "".
     */
    public synchronized String getAudioName(String bookId, String planType) {
        if (files == null) {
            files = new ConfigManager<OSSFileModel[]>().get(FILE_NAME, OSSFileModel[].class);
        }
        if (files != null) {
            for (OSSFileModel file : files) {
                if (String.valueOf(file.bookId).equals(bookId)) {
                    return "范读".equals(planType) ? file.fileKey : file.fileKey2;
                }
            }
        }
        return "";
    }
}
