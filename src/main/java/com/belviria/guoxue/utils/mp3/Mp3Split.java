/*
 * Cuts a time range out of an MP3 by byte offsets. The constructor first makes a tag-free copy of
 * the source (ID3v2 header and ID3v1 trailer removed), then walks that copy frame by frame and
 * records each frame's byte length. A cut converts start and stop seconds into frame indices at
 * 0.026 s per frame, sums the frame lengths to get byte offsets, and copies that byte range into a
 * new file. splitData must run before initFrameSize, because the frame scan reads the file
 * splitData returns.
 */
package com.belviria.guoxue.utils.mp3;

import android.content.Context;

import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.utils.Test;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class Mp3Split {

    private String filePath;// 要分割的音频文件路径

    /**
     * Byte length of each audio frame in the tag-free copy, in file order; entry i is frame i, so
     * the sum of the first n entries is the offset of frame n.
     */
    private List<Integer> list;

    private Context mContext;

    /**
     * Path of the tag-free copy written by splitData; cut methods read it and then delete it.
     */
    private String splitDataPath;

    /**
     * A missing source file makes splitData throw IOException, so construction fails.
     */
    public Mp3Split(String filePath, Context mContext) throws IOException {
        this.filePath = filePath;
        this.mContext = mContext;
        this.splitDataPath = splitData();
        this.list = initFrameSize();
    }

	/*该函数用来完成对音频文件的分离ID3v1和ID3v2*/

    public String splitData() throws IOException {
        File file = new File(filePath);
        if (file != null && file.exists()) {
        } else {
            throw new IOException("file error");
        }
        File file1 = new File(filePath + "01");
        File file2 = new File(filePath + "001");

        RandomAccessFile rf = new RandomAccessFile(file, "rw");

        //分离后的音频文件
        FileOutputStream fos = new FileOutputStream(file1);
        try {
        byte[] ID3 = new byte[3];
        rf.read(ID3);
        String ID3str = new String(ID3);
        if (ID3str.equals("ID3")) {
            rf.seek(6);
            byte[] ID3size = new byte[4];
            rf.read(ID3size);
            // The four size bytes carry 7 bits each, plus the 10-byte header; bytes 00 00 01 00
            // give 128+10 = 138 as the audio start offset.
            int size = ((ID3size[0] & 0x7f) << 21)
                    + ((ID3size[1] & 0x7f) << 14)
                    + ((ID3size[2] & 0x7f) << 7) + (ID3size[3] & 0x7f) + 10;
            rf.seek(size);
            //分离id3v2
            byte[] bs = new byte[4 * 1024];
            int lens = 0;
            while ((lens = rf.read(bs)) != -1) {
                fos.write(bs, 0, lens);
            }
            fos.close();
            rf.close();
        } else {
            rf.seek(0);
            //分离id3v2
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

        //查看是否有ID3v1
        RandomAccessFile raf = new RandomAccessFile(file1, "rw");
        try {
        byte[] TAG = new byte[3];
        // A trailing ID3v1 block is detected by "TAG" at length-128; a shorter file makes the seek
        // offset negative and throws IOException.
        raf.seek(raf.length() - 128);
        raf.read(TAG);
        String tagstr = new String(TAG);
        if (!tagstr.equals("TAG")) {
            FileOutputStream fs = new FileOutputStream(file2);
            raf.seek(0);
            int len = 0;
            byte[] bs = new byte[4 * 1024];
            while ((len = raf.read(bs)) != -1) {
                fs.write(bs, 0, len);
            }
            raf.close();
            fs.close();
        } else {
            //分离ID3v1
            FileOutputStream fs = new FileOutputStream(file2);
            raf.seek(0);
            // Copies all bytes except the 128-byte trailer in a single read.
            byte[] data = new byte[(int) (raf.length() - 128)];
            raf.read(data);
            fs.write(data);
            raf.close();
            fs.close();
        }
        } finally {
            raf.close();
            if (file1.exists())
                file1.delete();
        }

        if (file1.exists())
            file1.delete();
        return file2.getAbsolutePath();
    }//分离ID3v2和ID3v1方法结束

	/**
	 * 初始化FrameSize的大小
	 * 
	 * @return 将文件头读出，重新分帧，并将帧大小装入list并返回list
	 */
    private List<Integer> initFrameSize() {
        File file = new File(splitDataPath);

        List<Integer> list = new ArrayList<Integer>();
        int framSize = 0;
        RandomAccessFile rad = null;
        try {
            rad = new RandomAccessFile(file, "rw");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        while (framSize < file.length()) {
            int bitRate;
            int sampleRate;
            int paing;
            byte[] head = new byte[4];

            try {
                rad.seek(framSize);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                rad.read(head);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The third header byte holds the bitrate index in its top 4 bits, the sample-rate
            // index in bits 3..2 and the padding flag in bit 1; masking after the shift removes
            // sign extension from the byte.
            bitRate = getBitRate((head[2] >> 4) & 15) * 1000;
            sampleRate = getsampleRate((head[2] >> 2) & 3);
            paing = (head[2] >> 1) & 1;

            if (bitRate == 0 || sampleRate == 0) {
                break;
            }
            // Layer III frame length is 144 * bitrate / sampleRate + padding; 128000 * 144 / 44100
            // = 417 (integer division), so an unpadded 128 kbps, 44.1 kHz frame is 417 bytes.
            int len = (bitRate * 144 / sampleRate) + paing;
            list.add(len);
            framSize += len;
        }
        try {
            rad.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 剪切音频文件
     *
     * @param name      生成的文件名称
     * @param startTime 开始时间-秒数
     * @param stopTime  截止时间-秒数
     * @return 返回音频文件的地址
     */
    private synchronized String cutMp3(String name, double startTime, double stopTime) {

        File file = new File(splitDataPath);
        String luJing=Constant.DIR.mp3;
        File f = new File(luJing);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
        // Each frame is taken as 0.026 s (1152 samples at 44.1 kHz is about 0.0261 s); 10 s gives
        // frame 384, and the fractional part is dropped.
        int start = (int) (startTime / 0.026);
        int stop = (int) (stopTime / 0.026);
        // stop may equal list.size(), meaning up to the end of the last scanned frame; a range
        // past that is rejected.
        if (start > stop || start < 0 || stop < 0 || stop > list.size()) {
            return null;
        }

        long seekStart = 0;

        // Prefix sum of frame lengths; start = 3 with frames of 417, 418 and 417 bytes gives
        // offset 1252.
        for (int j = 0; j < start; j++) {
            seekStart += list.get(j);
        }

        long seekStop = 0;

        for (int j = 0; j < stop; j++) {
            seekStop += list.get(j);
        }

        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            raf.seek(seekStart);

            File file1 = new File(luJing + name.replaceAll(":", "_") + ".mp3");

            Test.log("MP3切割功能", file1.getPath());

            if (!file1.exists()) {
                file1.createNewFile();

            }

            FileOutputStream out = new FileOutputStream(file1);

            // The whole range is held in one array, so its length is limited to the int range and
            // to the available memory.
            byte[] bs = new byte[(int) (seekStop - seekStart)];
            raf.read(bs);

            out.write(bs);
            raf.close();
            out.close();

            // After the clip is written, the tag-free copy is removed; the original source is
            // kept.
            file.delete();


            return file1.getAbsolutePath();

        } catch (FileNotFoundException e) {
            Test.e("MP3截取功能", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Test.e("MP3截取功能", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }



    /**
     * MPEG-1 Layer III bitrate table in kbps, indexed 0..15; indices 0 and 15 map to 0, which ends
     * the frame scan.
     */
    private int getBitRate(int i) {
        int[] bitRate = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192,
                224, 256, 320, 0};
        return bitRate[i];
    }

    /**
     * MPEG-1 sample rates in Hz for indices 0..2; index 3 maps to 0 and ends the frame scan.
     */
    private int getsampleRate(int i) {
        int[] sampleRate = {44100, 48000, 32000, 0};
        return sampleRate[i];
    }

    /**
     * 剪切录音文件
     *
     * @param name      生成的文件名称
     * @param startTime 开始时间-秒数
     * @param stopTime  截止时间-秒数
     * @return 返回音频文件的地址
     */
    public synchronized String cutMp3Record(String name, double startTime, double stopTime) {
        File file = new File(splitDataPath);
        String luJing=Constant.DIR.record;
        File f = new File(luJing);
        if (!f.isDirectory()) {
            f.mkdirs();
        }

        int start = (int) (startTime / 0.026);
        int stop = (int) (stopTime / 0.026);
        if (start > stop || start < 0 || stop < 0 || stop > list.size()) {
            Logger.i("切割录音错误：startTime:%s stopTime:%s listSize:%s start:%s stop:%s", startTime, stopTime, list.size(), start, stop);
            return null;
        }

        long seekStart = 0;
        for (int j = 0; j < start; j++) {
            seekStart += list.get(j);
        }

        long seekStop = 0;
        for (int j = 0; j < stop; j++) {
            seekStop += list.get(j);
        }
        try {
            // Read-only access is enough here, because the source data is only read and then
            // deleted by path.
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            raf.seek(seekStart);

            File file1 = new File(luJing + name.replaceAll(":", "_")
                    + ".mp3");

            Test.log("MP3切割功能", file1.getPath());

            // An existing clip with the same name is replaced rather than overwritten in place.
            if (!file1.exists()) {
                file1.createNewFile();
            } else {
                file1.delete();
                file1.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file1);
            byte[] bs = new byte[(int) (seekStop - seekStart)];
            raf.read(bs);

            out.write(bs);
            raf.close();
            out.close();
            file.delete();
            new File(this.filePath).delete();
            return file1.getAbsolutePath();
        } catch (FileNotFoundException e) {
            Test.e("MP3截取功能", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Test.e("MP3截取功能", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }//剪切录音文件结束

	/*该函数用来完成对指定音频文件的分离ID3v1和ID3v2*/

    public String splitDataRecord(String filePath) throws IOException {
        File file = new File(filePath);
        File file1 = new File(filePath + "01");
        File file2 = new File(filePath + "001");

        RandomAccessFile rf = new RandomAccessFile(file, "rw");

        //分离后的音频文件
        FileOutputStream fos = new FileOutputStream(file1);
        byte[] ID3 = new byte[3];
        rf.read(ID3);
        String ID3str = new String(ID3);
        if (ID3str.equals("ID3")) {
            rf.seek(6);
            byte[] ID3size = new byte[4];
            rf.read(ID3size);
            int size = ((ID3size[0] & 0x7f) << 21)
                    + ((ID3size[1] & 0x7f) << 14)
                    + ((ID3size[2] & 0x7f) << 7) + (ID3size[3] & 0x7f) + 10;
            rf.seek(size);
            //分离id3v2
            byte[] bs = new byte[4 * 1024];
            int lens = 0;
            while ((lens = rf.read(bs)) != -1) {
                fos.write(bs, 0, lens);
            }
            fos.close();
            rf.close();
        } else {
            rf.seek(0);
            //分离id3v2
            byte[] bs = new byte[4 * 1024];
            int lens = 0;
            while ((lens = rf.read(bs)) != -1) {
                fos.write(bs, 0, lens);
            }
            fos.close();
            rf.close();
        }

        //查看是否有ID3v1
        RandomAccessFile raf = new RandomAccessFile(file1, "rw");
        byte[] TAG = new byte[3];
        raf.seek(raf.length() - 128);
        raf.read(TAG);
        String tagstr = new String(TAG);
        if (!tagstr.equals("TAG")) {
            FileOutputStream fs = new FileOutputStream(file2);
            raf.seek(0);
            int len = 0;
            byte[] bs = new byte[4 * 1024];
            while ((len = raf.read(bs)) != -1) {
                fs.write(bs, 0, len);
            }
            raf.close();
            fs.close();
        } else {
            //分离ID3v1
            FileOutputStream fs = new FileOutputStream(file2);
            raf.seek(0);
            byte[] data = new byte[(int) (raf.length() - 128)];
            raf.read(data);
            fs.write(data);
            raf.close();
            fs.close();
        }

        if (file1.exists())
            file1.delete();
        return file2.getAbsolutePath();
    }//分离ID3v2和ID3v1方法结束
}
