package com.pellanix.basecommonlib.utils;

/**
 * The signed-in user of the older screens, kept for the life of the process. The screens read the
 * public fields of getInstance() (or of getUser()/getUserInfo()/getCurrentUser(), the same object);
 * the login flow fills it through the static setters or replaces it with save().
 */
public class UserManager {
    private static volatile UserManager current = new UserManager();

    public long userId;
    public String token;
    public String username;
    public String userName;
    public String nickname;
    public String nickName;
    public String password;
    public String tel;
    public String phone;
    public String email;
    public String sex;
    public String birthday;
    public String headUrl;
    public String avatarUrl;
    public String headPortrait;
    public String boxChannel;
    public String rechargeFlag;
    public int platformId;
    public int updUsername;
    public int money;
    public int points;
    /** Set by the login flow; isLogin is the name some screens write, loggedIn the one they read. */
    public boolean loggedIn;
    public boolean isLogin;
    public boolean communityLoaded;

    public UserManager() {
    }

    public static UserManager getInstance() {
        return current;
    }

    public static UserManager getUser() {
        return current;
    }

    public static UserManager getUserInfo() {
        return current;
    }

    public static UserManager getCurrentUser() {
        return current;
    }

    /** Makes the given user the current one; a user marked by either login flag counts as signed in. */
    public static void save(UserManager user) {
        if (user == null) {
            clearUserInfo();
            return;
        }
        boolean signedIn = user.loggedIn || user.isLogin;
        user.loggedIn = signedIn;
        user.isLogin = signedIn;
        current = user;
    }

    /** Signs the user out: every field goes back to its empty value. */
    public static void clearUserInfo() {
        current = new UserManager();
    }

    public static long getUserId() {
        return current.userId;
    }

    public static void setLoggedIn(boolean loggedIn) {
        current.loggedIn = loggedIn;
        current.isLogin = loggedIn;
    }

    public static void setUserId(long userId) {
        current.userId = userId;
    }

    public static void setToken(String token) {
        current.token = token;
    }

    public static void setUsername(String username) {
        current.username = username;
        current.userName = username;
    }

    public static void setNickname(String nickname) {
        current.nickname = nickname;
        current.nickName = nickname;
    }

    public static void setPassword(String password) {
        current.password = password;
    }

    public static void setTel(String tel) {
        current.tel = tel;
        current.phone = tel;
    }

    public static void setEmail(String email) {
        current.email = email;
    }

    public static void setSex(String sex) {
        current.sex = sex;
    }

    public static void setBirthday(String birthday) {
        current.birthday = birthday;
    }

    public static void setHeadUrl(String headUrl) {
        current.headUrl = headUrl;
        current.avatarUrl = headUrl;
    }

    public static void setHeadPortrait(String headPortrait) {
        current.headPortrait = headPortrait;
    }

    public static void setBoxChannel(String boxChannel) {
        current.boxChannel = boxChannel;
    }

    public static void setPlatformId(int platformId) {
        current.platformId = platformId;
    }

    public static void setUpdUsername(int updUsername) {
        current.updUsername = updUsername;
    }

    public static void setMoney(int money) {
        current.money = money;
    }

    public static void updatePoints(int points) {
        current.points = points;
    }

    public static void setCommunityLoaded(boolean communityLoaded) {
        current.communityLoaded = communityLoaded;
    }
}
