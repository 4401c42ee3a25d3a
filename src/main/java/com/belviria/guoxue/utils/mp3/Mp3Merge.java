/*
 * Joins several MP3 files into one output file by stripping each input's tags and appending the
 * remaining bytes. For each input, partData writes the data after a leading ID3v2 tag into a
 * temporary cache file, then copies that minus a trailing 128-byte ID3v1 block into a second cache
 * file, and returns the second file's path. merge(File[], File) appends that second file to the
 * target and deletes it. The other merge overloads only convert paths or lists into that call.
 * partData needs the savePath given to the constructor, because its cache files live under
 * savePath + "/cache/".
 */
package com.belviria.guoxue.utils.mp3;

import com.belviria.guoxue.utils.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class Mp3Merge {

    /**
     * Root of the cache directory used by partData; independent of the savePath argument of the
     * merge overloads.
     */
    private String savePath;

    /**
     * Produces a tag-free copy of one MP3 and returns its absolute path; the caller owns that file
     * and deletes it after use. Intermediate output goes to "<name>.id3v2", final output to
     * "<name>.id3v1", both in the cache directory.
     */
    private String partData(String mp3File) throws Exception {

        File t = new File(savePath + "/cache/");
        if (!t.exists()) {
            t.mkdirs();
        }

        File mp3 = new File(mp3File);
        // 储存ID3v2
        File id3v2 = new File(savePath + "/cache/" + mp3.getName() + ".id3v2");
        if (!id3v2.exists()) {
            id3v2.createNewFile();
        }
        // 储存ID3v1
        File id3v1 = new File(savePath + "/cache/" + mp3.getName() + ".id3v1");
        if (!id3v1.exists()) {
            id3v1.createNewFile();
        }

        RandomAccessFile rf = new RandomAccessFile(mp3, "rw");
        // The ".id3v2" file receives the source bytes with any leading ID3v2 tag removed.
        FileOutputStream fos = new FileOutputStream(id3v2);
        try {
        byte[] ID3 = new byte[3];
        rf.read(ID3);
        String ID3str = new String(ID3);
        // An ID3v2 tag is recognised only by the three ASCII bytes "ID3" at offset 0.
        if (ID3str.equals("ID3")) {
            rf.seek(6);
            byte[] ID3size = new byte[4];
            rf.read(ID3size);
            // The tag size at offsets 6..9 is stored as four 7-bit groups, and the 10-byte header
            // is added; bytes 00 00 02 01 give (2<<7)+1+10 = 267, so audio starts at offset 267.
            int size = ((ID3size[0] & 0x7f) << 21)
                    + ((ID3size[1] & 0x7f) << 14)
                    + ((ID3size[2] & 0x7f) << 7) + (ID3size[3] & 0x7f) + 10;
            rf.seek(size);
            byte[] bs = new byte[4 * 1024];
            int lens = 0;
            while ((lens = rf.read(bs)) != -1) {
                fos.write(bs, 0, lens);
            }
            fos.close();
            rf.close();
        } else {
            // Without a leading tag the whole file is copied unchanged.
            rf.seek(0);
            byte[] bs = new byte[4 * 1024];
            int lens = 0;
            while ((lens = rf.read(bs)) != -1) {
                fos.write(bs, 0, lens);
            }
            fos.close();
            rf.close();
        }
        } finally {
            fos.close();
            rf.close();
        }

        // 检查片段是否有ID3v1
        RandomAccessFile raf = new RandomAccessFile(id3v2, "rw");
        try {
        byte[] TAG = new byte[3];
        // An ID3v1 tag is a trailing 128-byte block beginning with "TAG". A file shorter than 128
        // bytes makes this offset negative, and seek then throws IOException.
        raf.seek(raf.length() - 128);
        raf.read(TAG);
        String tagstr = new String(TAG);
        if (!tagstr.equals("TAG")) {
            FileOutputStream fs = new FileOutputStream(id3v1);
            raf.seek(0);
            int len = 0;
            byte[] bs = new byte[4 * 1024];
            while ((len = raf.read(bs)) != -1) {
                fs.write(bs, 0, len);
            }
            raf.close();
            fs.close();
        } else {
            FileOutputStream fs = new FileOutputStream(id3v1);
            raf.seek(0);
            // With a trailing tag, every byte except the last 128 is copied in one read.
            byte[] data = new byte[(int) (raf.length() - 128)];
            raf.read(data);
            fs.write(data);
            raf.close();
            fs.close();
        }
        } finally {
            raf.close();
            // The intermediate file is removed on both the normal and the exception path; only the
            // ".id3v1" result survives.
            if (id3v2.exists())
                id3v2.delete();
        }

        if (id3v2.exists())
            id3v2.delete();
        return id3v1.getAbsolutePath();
    }

    /**
     * 合并MP3例子。注意创建文件夹的权限读写权限的控制,读取外部设备的权限控制。
     *
     * @param filePath
     * @param savePath
     * @param saveName
     * @return
     */
    public String merge(String[] filePath, String savePath, String saveName) {
        if (filePath == null || filePath.length == 0) {
            throw new NullPointerException(
                    "filePath is Null Obj Or filePaths size = 0");
        }
        File saveFile = new File(savePath);
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }

        File[] fs = new File[filePath.length];
        for (int i = 0, size = filePath.length; i < size; i++) {
            fs[i] = new File(filePath[i]);
        }
        // Unlike the ArrayList<File> overload, this path does not delete an existing target, so
        // its old content stays in front of the appended parts.
        return merge(fs, new File(saveFile, saveName));
    }

    /**
     * 合并MP3例子。注意创建文件夹的权限读写权限的控制,读取外部设备的权限控制。
     *
     * @param file
     * @return
     */

    public String merge(File[] file, File saveFile) {
        // Any exception in any part is caught, and null is returned; parts appended before the
        // failure remain in the target.
        String saveFilePath = null;
        try {
            for (File f : file) {
                Test.log("拼接MP3", "开始拼接");
                // Append mode lets each loop pass add its part after the previous one, in the
                // order of the array.
                FileOutputStream out = new FileOutputStream(saveFile, true);
                RandomAccessFile raf = null;
                try {
                String partDataFilePath = partData(f.getAbsolutePath());
                raf = new RandomAccessFile(new File(
                        partDataFilePath), "rw");
                byte[] bs = new byte[4 * 1024];
                raf.seek(0);
                int len = 0;
                while ((len = raf.read(bs)) != -1) {
                    out.write(bs, 0, len);
                    Test.log("拼接MP3测试", "进入While,长度:" + len);
                }
                out.close();
                raf.close();
                // The stripped cache copy is deleted once its bytes are in the target.
                new File(partDataFilePath).delete();
                } finally {
                    out.close();
                    if (raf != null)
                        raf.close();
                }
            }
            // The path is set only after every part has been appended.
            saveFilePath = saveFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveFilePath;
    }

    /**
     * Logs whether the file is readable and writable. If it is not, runs su to chmod the file to
     * 666 and throws SecurityException if su exits non-zero or access is still missing afterwards.
     */
    private void checkPremission(File device) {
        if (device.canRead() && device.canWrite()) {
            Test.e("拼接MP3测试", "文件可写");
        } else {
            Test.e("拼接MP3测试", "文件不可写");
            try {
                String cmd;
                // 获取root权限
                Process su = Runtime.getRuntime().exec("/system/bin/su");
                // 修改文件权限
                cmd = "chmod 666 " + device.getAbsolutePath() + "\n" + "exit\n";
                su.getOutputStream().write(cmd.getBytes());
                if (su.waitFor() != 0) {
                    throw new SecurityException();
                }

                if (!device.canRead() || !device.canWrite()) {
                    throw new SecurityException();
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new SecurityException();
            }
        }
    }

    /**
     * 增加用法，用于拼接
     *
     * @param filePaths
     * @param saveFile
     * @return
     */
    public String merge(ArrayList<File> filePaths, File saveFile) {
        String s = "";
        if (filePaths == null || filePaths.size() == 0) {
            // A null or empty list yields an empty string, not an exception as in the String-based
            // overloads.
            return s;
        }
        File[] fs = new File[filePaths.size()];
        for (int i = 0; i < filePaths.size(); i++) {
            fs[i] = filePaths.get(i);
        }
        // The target is deleted first because the core merge appends; without this, a repeated
        // merge would follow the old output.
        if (saveFile.exists()) {
            saveFile.delete();
        }
        s = merge(fs, saveFile);
        return s;
    }

    /**
     * 合并MP3例子。注意创建文件夹的权限读写权限的控制,读取外部设备的权限控制。
     *
     * @param filePaths
     * @param savePath
     * @param fileName
     * @return
     */
    @SuppressWarnings("unused")
    public String merge(ArrayList<String> filePaths, String savePath,
                        String fileName) {
        if (filePaths == null || filePaths.size() == 0) {
            throw new NullPointerException(
                    "filePath is Null Obj Or filePaths size 0");
        }
        ArrayList<File> fs = new ArrayList<File>();
        for (int i = 0; i < filePaths.size(); i++) {
            fs.add(new File(filePaths.get(i)));
        }
        // Delegates to the ArrayList<File> overload, so an existing target file is replaced.
        return merge(fs, new File(savePath, fileName));
    }

    public Mp3Merge(String savePath) {
        this.savePath = savePath;
    }

}
