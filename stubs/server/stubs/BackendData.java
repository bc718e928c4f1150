/*
 * Stand-in for the app's backend: the in-memory state and rules behind BackendStub, which serves
 * only the paths the app's Retrofit interfaces declare (src/main/java/api/UserApi.kt,
 * UserSettingsApi.kt, NotificationApi.kt and PurchaseApi.kt). Seeded from stubs/server/backend-data.json; one instance
 * per server, never written back. Not the real backend: it keeps no history and checks only what
 * the app's code shows.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BackendData {

    /** An error answer: the HTTP status and the {"error": {"code", "message"}} body the app parses. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        /** A plain HTTP error whose body code is the status itself. */
        static ApiError http(int status, String message) {
            return new ApiError(status, status, message);
        }
    }

    /** One account. Seed users come from the data file with these (snake_case) keys. */
    static final class User {
        long id;
        String provider;                 // GOOGLE, FACEBOOK, TRIAL, DKT, PUBLIC_ADMINISTRATION
        @SerializedName("provider_token") String providerToken;   // GOOGLE / FACEBOOK account token
        @SerializedName("android_id") String androidId;           // TRIAL: the device that owns it
        @SerializedName("dkt_id") String dktId;
        String email;
        @SerializedName("full_name") String fullName;
        @SerializedName("invitation_code") String invitationCode;
        @SerializedName("facebook_id") String facebookId;
        @SerializedName("google_id") String googleId;
        Set<String> devices = new LinkedHashSet<>();
        @SerializedName("content_language_code") String contentLanguageCode;
        @SerializedName("language_code") String languageCode;
        @SerializedName("system_language_code") String systemLanguageCode;   // the device's language at the last start
        @SerializedName("current_level") int currentLevel = 1;
        int points;
        @SerializedName("onboarding_lesson_id") Long onboardingLessonId;
        @SerializedName("is_pro") boolean isPro;
        @SerializedName("is_premium") boolean isPremium;
        @SerializedName("has_trial_period") boolean hasTrialPeriod;
        @SerializedName("is_classroom_member") Boolean isClassroomMember;
        @SerializedName("is_onboarding_finished") boolean isOnboardingFinished;
        @SerializedName("terms_and_conditions_accepted") Boolean termsAccepted;
        @SerializedName("privacy_policy_accepted") Boolean privacyAccepted;
        @SerializedName("marketing_consent") Boolean marketingConsent;
        @SerializedName("analytical_consent") Boolean analyticalConsent;
        @SerializedName("firebase_token") String firebaseToken;
        @SerializedName("device_name") String deviceName;
        @SerializedName("purchased_product_id") String purchasedProductId;   // the purchase on record
        @SerializedName("pending_product_id") String pendingProductId;       // bought, not yet verified
        Map<String, Boolean> settings = new HashMap<>();
        // learning timer (milliseconds); refillAt 0 = no refill pending
        transient long remainingMs = -1;
        transient long refillAt;

        User() {
        }

        boolean isB2cAccount() {
            return "GOOGLE".equals(provider) || "FACEBOOK".equals(provider);
        }
    }

    private static final class AccessToken {
        String token;
        @SerializedName("dkt_id") String dktId;
        String role;
        @SerializedName("full_name") String fullName;
    }

    private static final class PaLogin {
        String token;
        @SerializedName("poll_token") String pollToken;
        String email;
        @SerializedName("full_name") String fullName;
        transient Long userId;           // set once the sign-in is finished
    }

    /** An in-app message; user_id null means it is for everyone. */
    private static final class Notification {
        long id;
        @SerializedName("user_id") Long userId;
        String scope;
        int type;
        String title;
        String description;
        JsonElement buttons;             // an array, or null
        @SerializedName("sales_info") JsonElement salesInfo;    // an object, or null
    }

    /** A product on sale; price_details is handed out as it stands. */
    private static final class Product {
        String id;
        @SerializedName("store_id") String storeId;
        String type;                     // SUBSCRIPTION or ONE_TIME
        @SerializedName("price_details") JsonElement priceDetails;   // an object, or absent
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final LinkedHashMap<String, Boolean> settingsDefaults = new LinkedHashMap<>();
    private final Map<String, Boolean> newUserSettings = new HashMap<>();
    private final Map<Integer, JsonObject> levels = new LinkedHashMap<>();
    private final int pointsPerLevel;
    private final long allowanceMs;
    private final long refillAfterMs;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> authTokens = new HashMap<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private final List<PaLogin> paLogins = new ArrayList<>();
    private long nextId;
    private final List<Notification> notifications = new ArrayList<>();
    private final Map<Long, Set<Long>> readNotifications = new HashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();

    BackendData(JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("settings_defaults").entrySet()) {
            settingsDefaults.put(e.getKey(), e.getValue().getAsBoolean());
        }
        if (data.has("new_user_settings")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("new_user_settings").entrySet()) {
                newUserSettings.put(e.getKey(), e.getValue().getAsBoolean());
            }
        }
        for (JsonElement level : data.getAsJsonArray("levels")) {
            levels.put(level.getAsJsonObject().get("level").getAsInt(), level.getAsJsonObject());
        }
        pointsPerLevel = data.get("points_per_level").getAsInt();
        JsonObject time = data.getAsJsonObject("learning_time");
        allowanceMs = time.get("allowance_milliseconds").getAsLong();
        refillAfterMs = time.get("refill_after_milliseconds").getAsLong();
        long maxId = 1000;
        for (JsonElement element : data.getAsJsonArray("users")) {
            User user = gson.fromJson(element, User.class);
            user.remainingMs = allowanceMs;
            users.put(user.id, user);
            maxId = Math.max(maxId, user.id);
        }
        nextId = maxId + 1;
        for (JsonElement element : data.getAsJsonArray("access_tokens")) {
            AccessToken token = gson.fromJson(element, AccessToken.class);
            accessTokens.put(token.token, token);
        }
        for (JsonElement element : data.getAsJsonArray("public_administration_logins")) {
            paLogins.add(gson.fromJson(element, PaLogin.class));
        }
        if (data.has("notifications")) {
            for (JsonElement element : data.getAsJsonArray("notifications")) {
                notifications.add(gson.fromJson(element, Notification.class));
            }
        }
        if (data.has("products")) {
            for (JsonElement element : data.getAsJsonArray("products")) {
                Product product = gson.fromJson(element, Product.class);
                products.put(product.id, product);
            }
        }
    }

    // ---- auth ----------------------------------------------------------------------------------

    /** The user an Auth-Token header names, or null. */
    synchronized User userForToken(String authToken) {
        Long id = authToken == null ? null : authTokens.get(authToken);
        return id == null ? null : users.get(id);
    }

    /** 401 without a known token; 622 when the app's learned language differs from the user's. */
    synchronized User authenticate(String authToken, String contentLanguages, String preventLanguageError) {
        User user = userForToken(authToken);
        if (user == null) {
            throw ApiError.http(401, "Missing or unknown auth token");
        }
        // The app sends the language it learns (Accept-Content-Languages) and asks to skip this
        // check with Prevent-Learned-Language-Difference-Error: true (HeaderInterceptor.kt).
        if (!"true".equals(preventLanguageError) && contentLanguages != null && !contentLanguages.isBlank()
                && user.contentLanguageCode != null
                && !user.contentLanguageCode.equalsIgnoreCase(contentLanguages.trim())) {
            throw new ApiError(409, 622, user.contentLanguageCode);
        }
        return user;
    }

    // ---- logins --------------------------------------------------------------------------------

    /** POST user/login. */
    synchronized JsonObject login(JsonObject body, String currentAuthToken) {
        String provider = requiredString(body, "provider");
        String androidId = requiredString(body, "android_id");
        String locale = requiredString(body, "locale");
        String token = optionalString(body, "token");
        User user;
        switch (provider) {
            case "TRIAL": {
                // A device a Pro account has logged in from cannot start a trial: the app shows
                // the already-Pro screen with this message.
                for (User other : users.values()) {
                    if (other.isPro && !"TRIAL".equals(other.provider) && other.devices.contains(androidId)) {
                        throw new ApiError(403, 608, "This device already belongs to a Pro account."
                                + " Please log in with " + capitalized(other.provider) + " to keep learning.");
                    }
                }
                user = findUser(u -> "TRIAL".equals(u.provider) && androidId.equals(u.androidId));
                if (user == null) {
                    user = newUser("TRIAL", locale);
                    user.androidId = androidId;
                    user.hasTrialPeriod = true;
                }
                break;
            }
            case "GOOGLE":
            case "FACEBOOK": {
                if (token == null || token.isBlank()) {
                    throw ApiError.http(400, "A " + provider + " login needs the provider's token");
                }
                user = findUser(u -> provider.equals(u.provider) && token.equals(u.providerToken));
                // Signed in as another B2C profile: the app asks whether to change profiles.
                User current = userForToken(currentAuthToken);
                if (current != null && current.isB2cAccount() && current != user) {
                    throw new ApiError(409, 402, "You are signed in with another profile ("
                            + (current.email != null ? current.email : capitalized(current.provider))
                            + "). Continue to switch to this " + capitalized(provider) + " account.");
                }
                if (user == null) {
                    user = newUser(provider, locale);
                    user.providerToken = token;
                    String accountId = provider.charAt(0) + "-" + sha256(token).substring(0, 16);
                    if ("GOOGLE".equals(provider)) {
                        user.googleId = accountId;
                    } else {
                        user.facebookId = accountId;
                    }
                }
                break;
            }
            case "DKT":
            case "PUBLIC_ADMINISTRATION":
                throw ApiError.http(400, provider + " accounts log in through their own endpoint");
            default:
                throw ApiError.http(400, "Unknown provider: " + provider);
        }
        user.devices.add(androidId);
        String email = optionalString(body, "email");
        if (email != null && !email.isBlank()) {
            user.email = email;
        }
        String firebaseToken = optionalString(body, "firebase_token");
        if (firebaseToken != null) {
            user.firebaseToken = firebaseToken;
        }
        return signedIn(user);
    }

    /** POST user/access-token-login (form: token, locale, device_name). */
    synchronized JsonObject accessTokenLogin(Map<String, String> form) {
        String token = requiredField(form, "token");
        String locale = requiredField(form, "locale");
        AccessToken access = accessTokens.get(token);
        if (access == null) {
            throw ApiError.http(400, "Unknown or expired access token");
        }
        if ("parent".equals(access.role)) {
            throw new ApiError(403, 618, "Parent accounts can't log in with DKT. Please log in with a student account.");
        }
        User user = findUser(u -> access.dktId.equals(u.dktId));
        if (user == null) {
            user = newUser("DKT", locale);
            user.dktId = access.dktId;
            user.fullName = access.fullName;
            user.isPro = true;              // the school gives DKT students free access
            user.termsAccepted = null;
            user.privacyAccepted = null;
        }
        String deviceName = form.get("device_name");
        if (deviceName != null) {
            user.deviceName = deviceName;
        }
        return signedIn(user);
    }

    /** POST public-administration/login (form: token): starts that sign-in; answers its poll token. */
    synchronized JsonObject publicAdministrationLogin(Map<String, String> form) {
        String token = requiredField(form, "token");
        for (PaLogin login : paLogins) {
            if (login.token.equals(token)) {
                JsonObject result = new JsonObject();
                result.addProperty("poll_token", login.pollToken);
                return result;
            }
        }
        throw ApiError.http(400, "Unknown public administration token");
    }

    /** POST public-administration/token (form: token): finishes that sign-in and logs in. */
    synchronized JsonObject publicAdministrationToken(Map<String, String> form) {
        String token = requiredField(form, "token");
        PaLogin login = null;
        for (PaLogin candidate : paLogins) {
            if (candidate.token.equals(token)) {
                login = candidate;
            }
        }
        if (login == null) {
            throw ApiError.http(400, "Unknown public administration token");
        }
        String email = login.email;
        User user = findUser(u -> "PUBLIC_ADMINISTRATION".equals(u.provider) && email.equals(u.email));
        if (user == null) {
            user = newUser("PUBLIC_ADMINISTRATION", "en");
            user.email = email;
            user.fullName = login.fullName;
            user.contentLanguageCode = "en";  // public administration members learn English only
            user.isPro = true;
            user.termsAccepted = null;
            user.privacyAccepted = null;
        }
        login.userId = user.id;
        return signedIn(user);
    }

    /** POST public-administration/poll ({"token": poll token}). */
    synchronized JsonObject publicAdministrationPoll(JsonObject body) {
        String pollToken = requiredString(body, "token");
        for (PaLogin login : paLogins) {
            if (login.pollToken.equals(pollToken)) {
                if (login.userId == null) {
                    throw ApiError.http(409, "The public administration login has not finished yet");
                }
                return signedIn(users.get(login.userId));
            }
        }
        throw ApiError.http(404, "Unknown poll token");
    }

    // ---- the signed-in user's endpoints --------------------------------------------------------

    /** PUT user/full-name (form: full_name). */
    synchronized JsonObject updateFullName(User user, String authToken, Map<String, String> form) {
        String fullName = requiredField(form, "full_name").trim();
        if (fullName.isEmpty() || fullName.length() > 100) {
            throw ApiError.http(400, "The full name must have 1 to 100 characters");
        }
        user.fullName = fullName;
        return userJson(user, authToken, false);
    }

    /** POST user/timer/sync. A positive time uses learning time; zero or less only reads it. */
    synchronized JsonObject syncTimer(User user, JsonObject body) {
        long passed = requiredLong(body, "time_passed_milliseconds");
        long now = System.currentTimeMillis();
        JsonObject learningTime = new JsonObject();
        if (user.isPro) {
            learningTime.addProperty("remaining", allowanceMs);
            learningTime.addProperty("until_refill", 0L);
        } else {
            if (user.refillAt != 0 && now >= user.refillAt) {
                user.remainingMs = allowanceMs;
                user.refillAt = 0;
            }
            if (passed > 0) {
                if (user.refillAt == 0) {
                    user.refillAt = now + refillAfterMs;   // the refill period starts with first use
                }
                user.remainingMs = Math.max(0, user.remainingMs - passed);
            }
            learningTime.addProperty("remaining", user.remainingMs);
            learningTime.addProperty("until_refill", user.refillAt == 0 ? 0L : user.refillAt - now);
        }
        JsonObject offer = new JsonObject();
        offer.addProperty("is_sales_offer", !user.isPro && user.remainingMs == 0);
        JsonObject result = new JsonObject();
        result.add("learning_time", learningTime);
        result.add("offer", offer);
        return result;
    }

    /** DELETE user: removes the user and every auth token issued to it; answers an empty body. */
    synchronized JsonObject deleteUser(User user) {
        users.remove(user.id);
        authTokens.values().removeIf(id -> id == user.id);
        return new JsonObject();
    }

    /** GET user/settings. */
    synchronized JsonObject settings(User user) {
        JsonArray items = new JsonArray();
        for (String name : settingsDefaults.keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("value", user.settings.getOrDefault(name, settingsDefaults.get(name)));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    /**
     * POST user/settings/init (form: language_code), sent at a plain start of a signed-in app:
     * records the device's system language (a missing code keeps the recorded one), answers all
     * settings.
     */
    synchronized JsonObject initSettings(User user, Map<String, String> form) {
        String languageCode = form.get("language_code");
        if (languageCode != null) {
            user.systemLanguageCode = languageCode;
        }
        return settings(user);
    }

    /** PUT user/settings ({"settings": {name: boolean}}): merges the values, answers all. */
    synchronized JsonObject updateSettings(User user, JsonObject body) {
        JsonElement values = body.get("settings");
        if (values == null || !values.isJsonObject()) {
            throw ApiError.http(400, "Expected {\"settings\": {name: boolean}}");
        }
        Map<String, Boolean> changes = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : values.getAsJsonObject().entrySet()) {
            if (!settingsDefaults.containsKey(e.getKey())) {
                throw ApiError.http(400, "Unknown setting: " + e.getKey());
            }
            JsonElement value = e.getValue();
            if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
                throw ApiError.http(400, "Setting " + e.getKey() + " must be true or false");
            }
            changes.put(e.getKey(), value.getAsBoolean());
        }
        user.settings.putAll(changes);
        // The consent switches are the user's consents.
        if (changes.containsKey("opt_in_marketing")) {
            user.marketingConsent = changes.get("opt_in_marketing");
        }
        if (changes.containsKey("opt_in_analytics")) {
            user.analyticalConsent = changes.get("opt_in_analytics");
        }
        return settings(user);
    }

    // ---- in-app messages -----------------------------------------------------------------------

    /** GET notifications?scope=: the user's unread messages for the scope, oldest first. */
    synchronized JsonObject notifications(User user, String scope) {
        if (scope == null || scope.isBlank()) {
            throw ApiError.http(400, "Missing scope");
        }
        Set<Long> read = readNotifications.getOrDefault(user.id, Set.of());
        JsonArray list = new JsonArray();
        for (Notification notification : notifications) {
            if (isFor(notification, user) && scope.equals(notification.scope) && !read.contains(notification.id)) {
                list.add(notificationJson(notification));
            }
        }
        JsonObject json = new JsonObject();
        json.add("notifications", list);
        return json;
    }

    /** POST notifications/{id}/read: 404 unless the message is the user's; reading twice is fine. */
    synchronized JsonObject markNotificationRead(User user, long id) {
        Notification notification = notifications.stream().filter(n -> n.id == id && isFor(n, user)).findFirst()
                .orElseThrow(() -> ApiError.http(404, "No such notification: " + id));
        readNotifications.computeIfAbsent(user.id, key -> new LinkedHashSet<>()).add(notification.id);
        return new JsonObject();
    }

    private static boolean isFor(Notification notification, User user) {
        return notification.userId == null || notification.userId == user.id;
    }

    /** In the shape of response.NotificationResponse; the sales info carries the message's id. */
    private JsonObject notificationJson(Notification notification) {
        JsonObject json = new JsonObject();
        json.addProperty("id", notification.id);
        json.addProperty("type", notification.type);
        json.addProperty("title", notification.title);
        json.addProperty("description", notification.description);
        json.add("buttons", notification.buttons == null ? JsonNull.INSTANCE : notification.buttons.deepCopy());
        if (notification.salesInfo == null || notification.salesInfo.isJsonNull()) {
            json.add("sales_info", JsonNull.INSTANCE);
        } else {
            JsonObject sales = notification.salesInfo.getAsJsonObject().deepCopy();
            sales.addProperty("notification_id", notification.id);
            json.add("sales_info", sales);
        }
        return json;
    }

    // ---- purchases -----------------------------------------------------------------------------

    /** GET purchase/progress?user_id=: only the signed-in user's own progress. */
    synchronized JsonObject subscriptionProgress(User user, Map<String, String> query) {
        requireOwnId(user, query);
        JsonObject json = new JsonObject();
        json.addProperty("level", user.currentLevel);
        json.addProperty("points", user.points);
        json.addProperty("is_pro", user.isPro);
        return json;
    }

    /** GET purchase/course-progress: the progress is null unless the user learns that pair. */
    synchronized JsonObject courseProgress(User user, Map<String, String> query) {
        requireOwnId(user, query);
        String target = query.get("target_language");
        String source = query.get("source_language");
        if (target == null || source == null) {
            throw ApiError.http(400, "Missing target_language or source_language");
        }
        JsonObject json = new JsonObject();
        if (target.equalsIgnoreCase(user.contentLanguageCode) && source.equalsIgnoreCase(user.languageCode)) {
            JsonObject progress = new JsonObject();
            progress.addProperty("target_language", target);
            progress.addProperty("source_language", source);
            progress.addProperty("level", user.currentLevel);
            progress.addProperty("points", user.points);
            json.add("progress", progress);
        } else {
            json.add("progress", JsonNull.INSTANCE);
        }
        return json;
    }

    /** GET purchase/products/{id}: in the shape of response.ProductResponse. */
    synchronized JsonObject product(User user, String id) {
        Product product = requireProduct(id);
        JsonObject json = new JsonObject();
        json.addProperty("id", product.id);
        json.addProperty("store_id", product.storeId);
        json.addProperty("type", product.type);
        return json;
    }

    /** GET purchase/products/{id}/price-details. */
    synchronized JsonObject priceDetails(User user, String id) {
        Product product = requireProduct(id);
        return product.priceDetails == null || product.priceDetails.isJsonNull()
                ? new JsonObject() : product.priceDetails.getAsJsonObject().deepCopy();
    }

    /** POST purchase/restore: the purchase on record makes the user Pro again; none is a 404. */
    synchronized JsonObject restorePurchase(User user, String authToken) {
        if (user.purchasedProductId == null) {
            throw ApiError.http(404, "There is no purchase to restore on this account.");
        }
        user.isPro = true;
        JsonObject json = new JsonObject();
        json.addProperty("product_id", user.purchasedProductId);
        json.add("user", userJson(user, authToken, true));
        return json;
    }

    /** POST purchase/pending/verify: a pending purchase becomes the one on record; user null if none. */
    synchronized JsonObject verifyPendingPurchase(User user, String authToken) {
        JsonObject json = new JsonObject();
        if (user.pendingProductId == null) {
            json.add("user", JsonNull.INSTANCE);
            return json;
        }
        requireProduct(user.pendingProductId);
        user.purchasedProductId = user.pendingProductId;
        user.pendingProductId = null;
        user.isPro = true;
        json.add("user", userJson(user, authToken, true));
        return json;
    }

    private Product requireProduct(String id) {
        Product product = products.get(id);
        if (product == null) {
            throw ApiError.http(404, "No such product: " + id);
        }
        return product;
    }

    private static void requireOwnId(User user, Map<String, String> query) {
        String id = query.get("user_id");
        if (id == null) {
            throw ApiError.http(400, "Missing user_id");
        }
        if (!id.equals(String.valueOf(user.id))) {
            throw ApiError.http(403, "Not your progress");
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    private User newUser(String provider, String locale) {
        User user = new User();
        user.id = nextId++;
        user.provider = provider;
        user.languageCode = locale;
        user.invitationCode = newInvitationCode();
        user.remainingMs = allowanceMs;
        // The app logs in with these providers only after the B2C terms were accepted.
        user.termsAccepted = true;
        user.privacyAccepted = true;
        user.settings.putAll(newUserSettings);
        users.put(user.id, user);
        return user;
    }

    /** Issues a fresh auth token and answers the user with it and the settings. */
    private JsonObject signedIn(User user) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String authToken = hex(bytes);
        authTokens.put(authToken, user.id);
        return userJson(user, authToken, true);
    }

    /** The user in the shape of model.UserResponse (keys as its @SerializedName). */
    private JsonObject userJson(User user, String authToken, boolean withSettings) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("token", authToken);
        json.addProperty("invitation_code", user.invitationCode);
        json.addProperty("full_name", user.fullName);
        json.addProperty("facebook_id", user.facebookId);
        json.addProperty("google_id", user.googleId);
        json.addProperty("content_language_code", user.contentLanguageCode);
        json.addProperty("language_code", user.languageCode);
        JsonObject levelDetails = levels.getOrDefault(user.currentLevel, levels.values().iterator().next());
        json.addProperty("current_level", levelDetails.get("level").getAsInt());
        json.add("current_level_name_details", levelDetails.deepCopy());
        int level = 1 + user.points / pointsPerLevel;
        JsonObject userLevel = new JsonObject();
        userLevel.addProperty("level", level);
        userLevel.addProperty("points", user.points);
        userLevel.addProperty("nextLevelPoints", level * pointsPerLevel);
        userLevel.add("oldLevel", JsonNull.INSTANCE);
        userLevel.addProperty("levelUpRatio", (user.points % pointsPerLevel) / (float) pointsPerLevel);
        json.add("level", userLevel);
        json.addProperty("user_level", level);
        json.addProperty("onboarding_lesson_id", user.onboardingLessonId);
        json.addProperty("is_pro", user.isPro);
        json.addProperty("is_premium", user.isPremium);
        json.addProperty("has_trial_period", user.hasTrialPeriod);
        json.addProperty("is_dkt_member", "DKT".equals(user.provider));
        json.addProperty("is_public_administration_member", "PUBLIC_ADMINISTRATION".equals(user.provider));
        json.addProperty("is_classroom_member", user.isClassroomMember);
        json.addProperty("is_onboarding_finished", user.isOnboardingFinished);
        json.addProperty("is_unknown_time_traveller", "TRIAL".equals(user.provider));
        json.addProperty("is_need_to_show_change_name_screen", user.fullName == null || user.fullName.isBlank());
        json.addProperty("terms_and_conditions_accepted", user.termsAccepted);
        json.addProperty("privacy_policy_accepted", user.privacyAccepted);
        json.addProperty("marketing_consent", user.marketingConsent);
        json.addProperty("analytical_consent", user.analyticalConsent);
        json.addProperty("terms_and_conditions_type",
                "PUBLIC_ADMINISTRATION".equals(user.provider) ? "PUBLIC_ADMINISTRATION" : "B2C");
        json.add("promotion_code", JsonNull.INSTANCE);
        JsonObject payment = new JsonObject();
        payment.add("activationType", JsonNull.INSTANCE);
        payment.add("subscriptionProvider", JsonNull.INSTANCE);
        payment.addProperty("isCrossPlatformSubscription", false);
        payment.add("product", JsonNull.INSTANCE);
        payment.add("proStatusText", user.isPro ? new com.google.gson.JsonPrimitive("Pro") : JsonNull.INSTANCE);
        payment.add("chargedAlertInfo", JsonNull.INSTANCE);
        JsonObject subscription = new JsonObject();
        subscription.add("payment", payment);
        subscription.add("promotion", JsonNull.INSTANCE);
        json.add("subscription_state", subscription);
        json.add("user_settings", withSettings ? settings(user) : JsonNull.INSTANCE);
        return json;
    }

    private User findUser(java.util.function.Predicate<User> test) {
        for (User user : users.values()) {
            if (test.test(user)) {
                return user;
            }
        }
        return null;
    }

    private String newInvitationCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                code.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            String candidate = code.toString();
            if (findUser(u -> candidate.equals(u.invitationCode)) == null) {
                return candidate;
            }
        }
    }

    private static String requiredString(JsonObject body, String key) {
        String value = optionalString(body, key);
        if (value == null || value.isBlank()) {
            throw ApiError.http(400, "Missing " + key);
        }
        return value;
    }

    private static String optionalString(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (!value.isJsonPrimitive()) {
            throw ApiError.http(400, key + " must be a string");
        }
        return value.getAsString();
    }

    private static long requiredLong(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw ApiError.http(400, key + " must be a number");
        }
        return value.getAsLong();
    }

    private static String requiredField(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null || value.isBlank()) {
            throw ApiError.http(400, "Missing " + key);
        }
        return value;
    }

    private static String capitalized(String provider) {
        return provider.charAt(0) + provider.substring(1).toLowerCase();
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
