/*
 * Holds one stored member registration as plain public string fields, one instance per record, as
 * opposed to the static form in modelOfflineData. Values come in through the single all-argument
 * constructor. They can later be read or replaced with the getters and setters, which do no
 * checking or conversion. Coordinates, ids and lookup keys are all kept as strings.
 */
package telvenor.com.ysgagent.Offline;

public class modelOfflineD {

    /**
     * The "" initialisers on the last three fields never survive construction, because the only
     * constructor assigns all 24 fields; a null argument is stored as null.
     */
    public String id, name, lname, ageGroup, gender, phone,
            email, country, state, lga, ward, polling, voterCard,
            acg, img, latitude, longitude, acgTitle, memberID,NoPhoneReferenceId,AgentReferenceId,VoteWardTitle = "",VotePollingTitle = "",AppUKey = "";

    /**
     * Takes 24 strings in the same order as the fields are declared. Because every parameter has
     * the same type, two swapped arguments still compile and land in the wrong fields.
     */
    public modelOfflineD(String id, String name, String lname, String ageGroup, String gender, String phone,
                         String email, String country, String state, String lga, String ward, String polling,
                         String voterCard, String acg, String img, String latitude, String longitude,
                         String acgTitle, String memberID, String NoPhoneReferenceId,String AgentReferenceId, String VoteWardTitle, String VotePollingTitle ,
                         String AppUKey) {
        this.id = id;
        this.name = name;
        this.lname = lname;
        this.ageGroup = ageGroup;
        this.gender = gender;
        this.phone = phone;
        this.email = email;
        this.country = country;
        this.state = state;
        this.lga = lga;
        this.ward = ward;
        this.polling = polling;
        this.voterCard = voterCard;
        this.acg = acg;
        this.img = img;
        this.latitude = latitude;
        this.longitude = longitude;
        this.acgTitle = acgTitle;
        this.memberID = memberID;
        this.NoPhoneReferenceId = NoPhoneReferenceId;
        this.AgentReferenceId = AgentReferenceId;
        this.VoteWardTitle = VoteWardTitle;
        this.VotePollingTitle = VotePollingTitle;
        this.AppUKey = AppUKey;
    }

    public String getVoteWardTitle() {
        return VoteWardTitle;
    }

    public void setVoteWardTitle(String voteWardTitle) {
        this.VoteWardTitle = voteWardTitle;
    }

    public String getVotePollingTitle() {
        return VotePollingTitle;
    }

    public void setVotePollingTitle(String votePollingTitle) {
        this.VotePollingTitle = votePollingTitle;
    }

    public String getAppUKey() {
        return AppUKey;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this.
     */
    public void setAppUKey(String appUKey) {
        AppUKey = appUKey;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getNoPhoneReferenceId(){ return NoPhoneReferenceId; }

    public void setNoPhoneReferenceId(String NoPhoneReferenceId){this.NoPhoneReferenceId = NoPhoneReferenceId;}

    /**
     * id and memberID are separate values; the constructor takes id first and memberID as its
     * nineteenth argument.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAgentReferenceId(){ return AgentReferenceId; }

    public void setAgentReferenceId(String AgentReferenceId){this.AgentReferenceId = AgentReferenceId;}

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLga() {
        return lga;
    }

    public void setLga(String lga) {
        this.lga = lga;
    }

    public String getWard() {
        return ward;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getPolling() {
        return polling;
    }

    public void setPolling(String polling) {
        this.polling = polling;
    }

    public String getVoterCard() {
        return voterCard;
    }

    public void setVoterCard(String voterCard) {
        this.voterCard = voterCard;
    }

    public String getAcg() {
        return acg;
    }

    public void setAcg(String acg) {
        this.acg = acg;
    }

    public String getImg() {
        return img;
    }

    /**
     * img holds whatever string is given; nothing here checks that it is a readable URI.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Latitude and longitude are kept as text; any parsing or range checks happen outside this
     * class.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAcgTitle() {
        return acgTitle;
    }

    public void setAcgTitle(String acgTitle) {
        this.acgTitle = acgTitle;
    }
}
