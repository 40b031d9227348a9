/*
 * Base for proc-file models: a File whose full text is read once at construction and kept in
 * content, so subclasses parse that snapshot instead of rereading disk. It parcels as the absolute
 * path followed by the content. Subclasses call the superclass write and read first, then append
 * their own fields.
 */
package com.dataeye.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Represents a generic process file.
 */
public class ProcFile extends File implements Parcelable {

    /* Parcelable */
    public static final Parcelable.Creator CREATOR = new ProcFileCreator();
    public final String content;

    protected ProcFile(String path) throws IOException {
        super(path);
        // A read failure propagates as IOException, so no instance exists without content.
        content = readFile(path);
    }

    /* Parcelable */
    protected ProcFile(Parcel in) {
        super(in.readString());
        content = in.readString();
    }

    /**
     * Read file content
     *
     * @return the lines of the file joined by "\n"
     */
    protected static String readFile(final String path) throws IOException {
        BufferedReader reader = null;
        try {
            final StringBuilder output = new StringBuilder();
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            // The separator is empty before the first line, so lines "a" and "b" give "a\nb", with
            // no leading newline and no trailing one even if the file ends with a newline.
            String newline = "";
            while (line != null) {
                output.append(newline).append(line);
                newline = "\n";
                line = reader.readLine();
            }
            return output.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    @Override
    public long length() {
        return content.length();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path goes first so the Parcel constructor can hand it to File's constructor before
        // reading content.
        dest.writeString(getAbsolutePath());
        dest.writeString(content);
    }
}
