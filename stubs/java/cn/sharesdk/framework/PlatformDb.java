// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the account a platform holds after
// a login (user id, name, icon URL); empty until a login completes.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    PlatformDb() {
    }

    void set(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
