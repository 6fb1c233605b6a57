/*
 * Holds the one member registration being entered as static fields, shared by every screen in the
 * process without passing objects around. Screens write fields with the static setters as the form
 * progresses and read them back later. RegistrationPic, for example, stores the captured image URI
 * and AppUKey here and reads name, surname, phone, state and LGA for its summary. Because the
 * state is global, a second registration sees whatever the first left unless it is overwritten.
 */
package telvenor.com.ysgagent.Offline;

public class modelOfflineData {

    /**
     * Most fields start as "", but AgentReferenceId and AppUKey start as null, so their getters
     * can return null before any set. There are 22 fields, with no id or member id.
     */
    public static String name = "",lname = "",ageGroup = "",gender = "", phone = "",email = "",country = "",
            state = "",lga = "", ward = "",polling = "", voterCard = "", acg = "",img = "",latitude = "",longitude = "",AcgTitle = "", NoPhoneReferenceId = "", AgentReferenceId,VoteWardTitle = "",VotePollingTitle = "",AppUKey;

    public static String getVoteWardTitle() {
        return VoteWardTitle;
    }

    public static void setVoteWardTitle(String voteWardTitle) {
        VoteWardTitle = voteWardTitle;
    }

    public static String getVotePollingTitle() {
        return VotePollingTitle;
    }

    public static void setVotePollingTitle(String votePollingTitle) {
        VotePollingTitle = votePollingTitle;
    }

    public static String getAppUKey() {
        return AppUKey;
    }

    /**
     * Set from appClass after a capture or copied from the list item in update mode; otherwise it
     * stays null or keeps the previous registration's value.
     */
    public static void setAppUKey(String appUKey) {
        AppUKey = appUKey;
    }

    public static String getNoPhoneReferenceId(){ return NoPhoneReferenceId; }

    public static void setNoPhoneReferenceId(String NoPhoneReferenceId){modelOfflineData.NoPhoneReferenceId = NoPhoneReferenceId;}

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        modelOfflineData.name = name;
    }

    public static String getLname() {
        return lname;
    }

    public static void setLname(String lname) {
        modelOfflineData.lname = lname;
    }

    public static String getAgeGroup() {
        return ageGroup;
    }

    public static void setAgeGroup(String ageGroup) {
        modelOfflineData.ageGroup = ageGroup;
    }

    public static String getGender() {
        return gender;
    }

    public static void setGender(String gender) {
        modelOfflineData.gender = gender;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String phone) {
        modelOfflineData.phone = phone;
    }

    public static String getAgentReferenceId(){ return AgentReferenceId; }

    /**
     * The parameter shadows the field, hence the class-qualified assignment; the other setters
     * that name modelOfflineData do the same.
     */
    public static void setAgentReferenceId(String AgentReferenceId){modelOfflineData.AgentReferenceId = AgentReferenceId;}

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        modelOfflineData.email = email;
    }

    public static String getCountry() {
        return country;
    }

    public static void setCountry(String country) {
        modelOfflineData.country = country;
    }

    public static String getState() {
        return state;
    }

    public static void setState(String state) {
        modelOfflineData.state = state;
    }

    public static String getLga() {
        return lga;
    }

    public static void setLga(String lga) {
        modelOfflineData.lga = lga;
    }

    public static String getWard() {
        return ward;
    }

    public static void setWard(String ward) {
        modelOfflineData.ward = ward;
    }

    public static String getPolling() {
        return polling;
    }

    public static void setPolling(String polling) {
        modelOfflineData.polling = polling;
    }

    public static String getVoterCard() {
        return voterCard;
    }

    public static void setVoterCard(String voterCard) {
        modelOfflineData.voterCard = voterCard;
    }

    public static String getAcg() {
        return acg;
    }

    public static void setAcg(String acg) {
        modelOfflineData.acg = acg;
    }

    public static String getImg() {
        return img;
    }

    /**
     * Holds the photo's content URI as a string, written by RegistrationPic on capture or when an
     * entry is reopened for update.
     */
    public static void setImg(String img) {
        modelOfflineData.img = img;
    }

    public static String getLatitude() {
        return latitude;
    }

    public static void setLatitude(String latitude) {
        modelOfflineData.latitude = latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static void setLongitude(String longitude) {
        modelOfflineData.longitude = longitude;
    }

    public static String getAcgTitle() {
        return AcgTitle;
    }

    public static void setAcgTitle(String acgTitle) {
        AcgTitle = acgTitle;
    }
}
