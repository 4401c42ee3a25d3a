package com.belviria.guoxue.utils;

import com.belviria.guoxue.model.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Reads a JSON config saved under Constant.DIR.json, such as a book's config, into its model.
 */
public class ConfigManager<T> {

    /**
     * Returns the model read from the file, or null when the file is missing or not valid JSON.
     */
    public T get(String fileName, Class<? extends T> cls) {
        try (Reader reader = new InputStreamReader(new FileInputStream(Constant.DIR.json + fileName), "UTF-8")) {
            return new Gson().fromJson(reader, cls);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
