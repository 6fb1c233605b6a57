/*
 * Holds one member's photo, names, phone and account id exactly as given, to fill a list row;
 * nothing is checked or changed.
 */
package telvenor.com.ysgagent.Model;

/**
 * One member of a verify result list.
 */
public class ModelMember {
    public String photo, firstName, lastName, phone, accountId;

    /**
     * The arguments go in the field order: photo, first name, last name, phone, account id.
     */
    public ModelMember(String photo, String firstName, String lastName, String phone, String accountId) {
        this.photo = photo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.accountId = accountId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAccountId() {
        return accountId;
    }
}
