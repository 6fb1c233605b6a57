/*
 * Holds the file name of an image and the file name of its thumbnail. Both are set by the
 * constructor and can be replaced later through the setters or the public fields.
 */
package telvenor.com.ysgagent.model;

public class Image {
    public String fileName;
    public String thumbFileName;

    // Constructor Method
    public Image(String fileName, String thumbFileName) {
        this.fileName = fileName;
        this.thumbFileName = thumbFileName;
    }

    // Get Method
    public String getFileName() {
        return fileName;
    }
    public String getThumbFileName() {
        return thumbFileName;
    }

    // Set Method
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    public void setThumbFileName(String thumbFileName) {
        this.thumbFileName = thumbFileName;
    }
}
