package com.quadaren.driver.android.managers;

/**
 * One file part of a multipart request: the file name, its bytes and its content type (may be
 * null, then the part goes without a Content-Type line).
 */
public class MultipartDataPart {
    private String fileName;
    private byte[] content;
    private String type;

    public MultipartDataPart(String fileName, byte[] content, String type) {
        this.fileName = fileName;
        this.content = content;
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
