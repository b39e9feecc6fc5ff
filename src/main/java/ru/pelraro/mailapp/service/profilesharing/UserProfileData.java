package ru.pelraro.mailapp.service.profilesharing;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The profile of a user that the app may share with other apps, by e-mail address.
 */
@DatabaseTable(tableName = "user_profile_data")
public class UserProfileData {
    @DatabaseField(id = true)
    private String email;
    @DatabaseField
    private long birthdate;
    @DatabaseField
    private String phone;

    UserProfileData() {
    }

    public UserProfileData(String email, long birthdate, String phone) {
        this.email = email;
        this.birthdate = birthdate;
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    /**
     * In milliseconds since the epoch.
     */
    public long getBirthdate() {
        return birthdate;
    }

    public String getPhone() {
        return phone;
    }
}
