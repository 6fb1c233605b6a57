/*
 * Holds the fields of one banner as strings, all given to the constructor. The getters and setters
 * read and replace them one by one. Because the fields are also public, code can read or write
 * them directly without going through the accessors.
 */
package telvenor.com.ysgagent.model;

public class Model_Banner {
    /**
     * Every field is a String, including the IDs, so IDs are compared as text and an unset one is
     * whatever the caller passed, null or empty.
     */
    public String bannerId;
    public String bannerCode;
    public String bannerFileName;
    public String externalURL;
    public String languageId;
    public String profileId;
    public String menuId;
    public String categoryId;
    public String articleId;
    public String pAlbumId;
    public String vAlbumId;
    public String aAlbumId;
    public String fAlbumId;
    public String eventId;

    // Constructor Method
    public Model_Banner(
            String bannerId,
            String bannerCode,
            String bannerFileName,
            String externalURL,
            String languageId,
            String profileId,
            String menuId,
            String categoryId,
            String articleId,
            String pAlbumId,
            String vAlbumId,
            String aAlbumId,
            String fAlbumId,
            String eventId
    ) {
        // Stores each argument in the field of the same name, in parameter order, with no checks.
        // Swapping two adjacent string arguments at a call site therefore compiles and quietly
        // mislabels the data.
        this.bannerId = bannerId;
        this.bannerCode = bannerCode;
        this.bannerFileName = bannerFileName;
        this.externalURL = externalURL;
        this.languageId = languageId;
        this.profileId = profileId;
        this.menuId = menuId;
        this.categoryId = categoryId;
        this.articleId = articleId;
        this.pAlbumId = pAlbumId;
        this.vAlbumId = vAlbumId;
        this.aAlbumId = aAlbumId;
        this.fAlbumId = fAlbumId;
        this.eventId = eventId;
    }

    // Get Method
    public String getBannerId() {
        // Getters return the stored references unchanged; nothing is computed or defaulted.
        return bannerId;
    }
    public String getBannerCode() {
        return bannerCode;
    }
    public String getBannerFileName() {
        return bannerFileName;
    }
    public String getExternalURL() {
        return externalURL;
    }
    public String getLanguageId() {
        return languageId;
    }
    public String getProfileId() {
        return profileId;
    }
    public String getMenuId() {
        return menuId;
    }
    public String getCategoryId() {
        return categoryId;
    }
    public String getArticleId() {
        return articleId;
    }
    public String getPAlbumId() {
        return pAlbumId;
    }
    public String getVAlbumId() {
        return vAlbumId;
    }
    public String getAAlbumId() {
        return aAlbumId;
    }
    public String getFAlbumId() {
        return fAlbumId;
    }
    public String getEventId() {
        return eventId;
    }

    // Set Method
    public void setBannerId(String bannerId) {
        // Setters overwrite one field each and check nothing, so a null passed here is stored as
        // null.
        this.bannerId = bannerId;
    }
    public void setBannerCode(String bannerCode) {
        this.bannerCode = bannerCode;
    }
    public void setBannerFileName(String bannerFileName) {
        this.bannerFileName = bannerFileName;
    }
    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }
    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
    public void setPAlbumId(String pAlbumId) {
        this.pAlbumId = pAlbumId;
    }
    public void setVAlbumId(String vAlbumId) {
        this.vAlbumId = vAlbumId;
    }
    public void setAAlbumId(String aAlbumId) {
        this.aAlbumId = aAlbumId;
    }
    public void setFAlbumId(String fAlbumId) {
        this.fAlbumId = fAlbumId;
    }
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
