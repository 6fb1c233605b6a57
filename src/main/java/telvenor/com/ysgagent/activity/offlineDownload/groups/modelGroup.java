/*
 * Holds one group's id, title and code, as read from a server record or the local store and shown
 * by the list.
 */
package telvenor.com.ysgagent.activity.offlineDownload.groups;

public class modelGroup {

    public String acgId;
    public String title;
    public String acgCode;

    /**
     * The arguments are kept as given; the download fills them from AcgId, Title and AcgCode.
     */
    public modelGroup(String acgId,String title,String acgCode) {
        this.acgId = acgId;
        this.title = title;
        this.acgCode = acgCode;
    }

    public String getAcgCode() {
        return acgCode;
    }

    public String getAcgId() {
        return acgId;
    }

    public String getTitle() {
        return title;
    }

    public void setAcgCode(String acgCode) {
        this.acgCode = acgCode;
    }

    public void setAcgId(String acgId) {
        this.acgId = acgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
