/*
 * Writes every value in the reader_config preferences to files/backup/reader_config.json as one
 * JSON object. It uses the application context, so it works without an open screen.
 */
package com.smart.app.jijia.freenovel.reader.help.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.freenovel.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Saves the reading settings to files/backup/reader_config.json when the reader closes.
 */
public class Backup {
    public static final Backup instance = new Backup();

    public void save() {
        Context context = MyApplication.getInstance();
        if (context == null) return;
        // getAll() returns every stored key with its value, so the JSON has one field per setting,
        // whatever its type.
        String json = new Gson().toJson(context.getSharedPreferences("reader_config", Context.MODE_PRIVATE).getAll());
        File dir = new File(StorageUtils.getFilesDirPath(), "backup");
        // If the backup folder is missing and cannot be created, nothing is written and no error
        // is raised.
        if (!dir.isDirectory() && !dir.mkdirs()) return;
        // Each save rewrites the whole file, and try-with-resources closes the stream even when
        // the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "reader_config.json"))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
