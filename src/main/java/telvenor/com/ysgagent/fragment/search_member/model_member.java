/*
 * Holds one search-result member as 37 public String fields, filled once by a positional
 * constructor, with getters for a subset of them. Every value stays text, including coordinates,
 * flags and the expiry date. Nothing is parsed, checked or defaulted here, so a null passed in
 * stays null and callers do any conversion.
 */
package telvenor.com.ysgagent.fragment.search_member;

/**
 * One member of a search result, with the fields of the server's customer-search records.
 */
public class model_member {
    public String AccountId;
    public String AccountType;
    public String FirstName;
    public String LastName;
    /**
     * Gender and GenderTitle are separate fields, and only GenderTitle has a getter, so code that
     * reads through getters never sees Gender.
     */
    public String Gender;
    public String GenderTitle;
    public String AgeGroup;
    public String AgeGroupTitle;
    /**
     * Latitude and Longitude are strings, not numbers, so any map or distance code has to parse
     * them and handle empty or null text itself.
     */
    public String Latitude;
    public String Longitude;
    public String Email;
    public String Phone;
    public String Photo;
    public String PhotoThumbFileName;
    public String CountryId;
    public String Country;
    public String StateId;
    /**
     * Each Id field is stored apart from its matching name or title field, and the two are never
     * checked against each other here.
     */
    public String State;
    public String CityId;
    public String City;
    public String AcgId;
    public String AcgTitle;
    public String VoteProfileId;
    public String VoteProfileTitle;
    public String VoteCategoryId;
    public String VoteCategoryTitle;
    public String VoteLocationId;
    public String VoteLocationTitle;
    /**
     * VoteLocationLatitude and VoteLocationLongitude are a second coordinate pair, kept apart from
     * Latitude and Longitude above, and are also text.
     */
    public String VoteLocationLatitude;
    public String VoteLocationLongitude;
    /**
     * DoHaveVoterCard, IsPaidMember and IsPinSetup are text rather than booleans, so any test on
     * them is a string comparison whose exact values come from whoever built the object.
     */
    public String DoHaveVoterCard;
    public String AccountStatus;
    public String AccountStatusTitle;
    public String AccountStatusMessage;
    public String IsPaidMember;
    /**
     * The expiry date is unparsed text, so any date comparison needs the caller to parse it in
     * whatever format it arrived.
     */
    public String PaidMembershipExpiryDate;
    public String IsPinSetup;

    /**
     * All 37 parameters are positional Strings, so passing two neighbouring values in swapped
     * order still compiles and silently fills the wrong fields. Arguments must follow the order of
     * the field list above.
     */
    public model_member(String AccountId,
                        String AccountType,
                        String FirstName,
                        String LastName,
                        String Gender,
                        String GenderTitle,
                        String AgeGroup,
                        String AgeGroupTitle,
                        String Latitude,
                        String Longitude,
                        String Email,
                        String Phone,
                        String Photo,
                        String PhotoThumbFileName,
                        String CountryId,
                        String Country,
                        String StateId,
                        String State,
                        String CityId,
                        String City,
                        String AcgId,
                        String AcgTitle,
                        String VoteProfileId,
                        String VoteProfileTitle,
                        String VoteCategoryId,
                        String VoteCategoryTitle,
                        String VoteLocationId,
                        String VoteLocationTitle,
                        String VoteLocationLatitude,
                        String VoteLocationLongitude,
                        String DoHaveVoterCard,
                        String AccountStatus,
                        String AccountStatusTitle,
                        String AccountStatusMessage,
                        String IsPaidMember,
                        String PaidMembershipExpiryDate,
                        String IsPinSetup) {
        // Plain assignment with no trimming or copying; the object keeps exactly the references
        // passed in.
        this.AccountId = AccountId;
        this.AccountType = AccountType;
        this.FirstName = FirstName;
        this.LastName = LastName;
        this.Gender = Gender;
        this.GenderTitle = GenderTitle;
        this.AgeGroup = AgeGroup;
        this.AgeGroupTitle = AgeGroupTitle;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Email = Email;
        this.Phone = Phone;
        this.Photo = Photo;
        this.PhotoThumbFileName = PhotoThumbFileName;
        this.CountryId = CountryId;
        this.Country = Country;
        this.StateId = StateId;
        this.State = State;
        this.CityId = CityId;
        this.City = City;
        this.AcgId = AcgId;
        this.AcgTitle = AcgTitle;
        this.VoteProfileId = VoteProfileId;
        this.VoteProfileTitle = VoteProfileTitle;
        this.VoteCategoryId = VoteCategoryId;
        this.VoteCategoryTitle = VoteCategoryTitle;
        this.VoteLocationId = VoteLocationId;
        this.VoteLocationTitle = VoteLocationTitle;
        this.VoteLocationLatitude = VoteLocationLatitude;
        this.VoteLocationLongitude = VoteLocationLongitude;
        this.DoHaveVoterCard = DoHaveVoterCard;
        this.AccountStatus = AccountStatus;
        this.AccountStatusTitle = AccountStatusTitle;
        this.AccountStatusMessage = AccountStatusMessage;
        this.IsPaidMember = IsPaidMember;
        this.PaidMembershipExpiryDate = PaidMembershipExpiryDate;
        this.IsPinSetup = IsPinSetup;
    }

    /**
     * Getters return the public fields unchanged, so a value assigned directly to a field is what
     * the getter later returns.
     */
    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getAccountId() {
        return AccountId;
    }

    public String getEmail() {
        return Email;
    }

    public String getAccountStatusTitle() {
        return AccountStatusTitle;
    }

    public String getPhotoThumbFileName() {
        return PhotoThumbFileName;
    }

    public String getStateId() {
        return StateId;
    }

    public String getState() {
        return State;
    }

    public String getVoteProfileId() {
        return VoteProfileId;
    }

    public String getVoteProfileTitle() {
        return VoteProfileTitle;
    }

    public String getVoteCategoryId() {
        return VoteCategoryId;
    }

    public String getVoteCategoryTitle() {
        return VoteCategoryTitle;
    }

    public String getVoteLocationId() {
        return VoteLocationId;
    }

    public String getVoteLocationTitle() {
        return VoteLocationTitle;
    }

    public String getAcgId() {
        return AcgId;
    }

    public String getAcgTitle() {
        return AcgTitle;
    }

    public String getPhone() {
        return Phone;
    }

    public String getGenderTitle() {
        return GenderTitle;
    }
}
