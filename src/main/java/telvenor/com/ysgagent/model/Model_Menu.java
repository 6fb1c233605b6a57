/*
 * Holds the settings of one menu entry as strings, all passed to a single constructor and exposed
 * through getters, setters and public fields. Flag-like fields such as isOfflineSupport and
 * doShowSearchOption are strings, not booleans, so callers must compare their text.
 */
package telvenor.com.ysgagent.model;

public class Model_Menu {
    public String menuId;
    public String sectionType;
    public String sectionTypeTitle;
    public String title;
    public String fileName;
    /**
     * A string flag, not a boolean. Its meaning depends on the text the caller compares it with.
     */
    public String isOfflineSupport;
    public String doHideDateTime;
    public String doShowSearchOption;
    public String doShowOneListing;
    public String doAllowLikesAndComments;
    public String pCategoryId;
    public String infoMessage;
    public String isSubCatListAvailableBeforeProfile;
    public String url;

    /**
     * Fourteen String parameters in a fixed order; any two can be swapped at a call site without a
     * compile error.
     */
    public Model_Menu(String menuId, String sectionType, String sectionTypeTitle, String title, String fileName, String isOfflineSupport,
                      String doHideDateTime, String doShowSearchOption, String doShowOneListing, String doAllowLikesAndComments,
                      String p_category_id, String infoMessage, String isSubCatListAvailableBeforeProfile, String url) {
        this.menuId = menuId;
        this.sectionType = sectionType;
        this.sectionTypeTitle = sectionTypeTitle;
        this.title = title;
        this.fileName = fileName;
        this.isOfflineSupport = isOfflineSupport;
        this.doHideDateTime = doHideDateTime;
        this.doShowSearchOption = doShowSearchOption;
        this.doShowOneListing = doShowOneListing;
        this.doAllowLikesAndComments = doAllowLikesAndComments;
        // The parameter is named p_category_id but is stored in pCategoryId, which the
        // getPCategoryId and setPCategoryId methods use.
        this.pCategoryId = p_category_id;
        this.infoMessage = infoMessage;
        this.isSubCatListAvailableBeforeProfile = isSubCatListAvailableBeforeProfile;
        this.url = url;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getSectionType() {
        return sectionType;
    }

    public String getSectionTypeTitle() {
        return sectionTypeTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getIsOfflineSupport() {
        return isOfflineSupport;
    }

    public String getDoHideDateTime() {
        return doHideDateTime;
    }

    public String getDoShowSearchOption() {
        return doShowSearchOption;
    }

    public String getDoShowOneListing() {
        return doShowOneListing;
    }

    public String getDoAllowLikesAndComments() {
        return doAllowLikesAndComments;
    }

    /**
     * Returns the value given as p_category_id to the constructor or to setPCategoryId.
     */
    public String getPCategoryId() {
        return pCategoryId;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getIsSubCatListAvailableBeforeProfile() {
        return isSubCatListAvailableBeforeProfile;
    }

    /**
     * The url field is read through getURL and written through setURL, with URL in upper case in
     * both names.
     */
    public String getURL() {
        return url;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public void setSectionTypeTitle(String sectionTypeTitle) {
        this.sectionTypeTitle = sectionTypeTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIsOfflineSupport(String isOfflineSupport) {
        this.isOfflineSupport = isOfflineSupport;
    }

    public void setDoHideDateTime(String doHideDateTime) {
        this.doHideDateTime = doHideDateTime;
    }

    public void setDoShowSearchOption(String doShowSearchOption) {
        this.doShowSearchOption = doShowSearchOption;
    }

    public void setDoShowOneListing(String doShowOneListing) {
        this.doShowOneListing = doShowOneListing;
    }

    public void setDoAllowLikesAndComments(String doAllowLikesAndComments) {
        this.doAllowLikesAndComments = doAllowLikesAndComments;
    }

    public void setPCategoryId(String p_category_id) {
        this.pCategoryId = p_category_id;
    }

    public void setInfoMessage(String infoMessage) {
        this.infoMessage = infoMessage;
    }

    public void setIsSubCatListAvailableBeforeProfile(String isSubCatListAvailableBeforeProfile) {
        this.isSubCatListAvailableBeforeProfile = isSubCatListAvailableBeforeProfile;
    }

    public void setURL(String url) {
        this.url = url;
    }
}
