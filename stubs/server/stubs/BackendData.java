/*
 * Stand-in for the app's backend: the in-memory state and rules behind BackendStub, which serves
 * only the paths the app's Retrofit interfaces declare (src/main/java/api/UserApi.kt,
 * UserSettingsApi.kt, NotificationApi.kt, PurchaseApi.kt, LessonApi.kt and ClassroomApi.kt). Seeded from stubs/server/backend-data.json; one instance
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
        @SerializedName("coupon_type") String couponType;                     // PRO or DISCOUNT, once a code is redeemed
        @SerializedName("purchase_store") String purchaseStore;               // APP_STORE for a subscription bought on iOS
        @SerializedName("e_form_cancellation_requested") boolean eFormCancellationRequested;
        @SerializedName("charged_alert_info") String chargedAlertInfo;       // the server's text once the user has been charged
        Map<String, Boolean> settings = new HashMap<>();
        // learning timer (milliseconds); refillAt 0 = no refill pending
        transient long remainingMs = -1;
        transient long refillAt;
        // the level of each course the user learned before, by language code
        transient Map<String, Integer> courseLevels = new HashMap<>();
        // the learning time the app has synced (milliseconds) and the days on which a lesson was passed
        transient long timeSpentMs;
        transient Set<java.time.LocalDate> passedDays = new LinkedHashSet<>();

        User() {
        }

        boolean isB2cAccount() {
            return "GOOGLE".equals(provider) || "FACEBOOK".equals(provider);
        }
    }

    /** An access token of the DKT identity provider; a seeded one is also a DKT account (username, password). */
    private static final class AccessToken {
        String token;
        @SerializedName("dkt_id") String dktId;
        String role;
        @SerializedName("full_name") String fullName;
        String username;
        String password;
    }

    /** A code the DKT authorization endpoint issued, with the request it answers. */
    private static final class DktCode {
        AccessToken account;
        String clientId;
        String redirectUri;
        String codeChallenge;            // S256, or null when the client sent none
        String nonce;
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
        String type;                     // SUBSCRIPTION, ONE_TIME or FAMILY
        @SerializedName("price_details") JsonElement priceDetails;   // an object, or absent
    }

    /** A promotion code; a limited one may be redeemed max_redemptions times in all. */
    private static final class Coupon {
        String code;
        String type;                     // PRO or DISCOUNT
        boolean expired;
        @SerializedName("max_redemptions") Integer maxRedemptions;
        @SerializedName("redeemed_by") Set<Long> redeemedBy = new LinkedHashSet<>();
    }

    /** A lesson; type is LessonType's serialized name, goals its stars, xp what passing it fully gives. */
    private static final class Lesson {
        long id;
        String type;
        @SerializedName("language_code") String languageCode;
        @SerializedName("category_id") Long categoryId;   // the classroom category it belongs to
        @SerializedName("is_pro") boolean isPro;           // locked for users without Pro
        @SerializedName("pass_percentage") int passPercentage;
        int goals;
        int xp;
        String title;                    // as lists show the lesson
        String subtitle;
        // Its exercises in order: id, type (ExerciseType id), instructions, text, audio_url and
        // questions, each with its answers and, never sent to the app, its solution (an answer id).
        List<JsonObject> exercises = new ArrayList<>();
        JsonObject content;              // what it teaches before its exercises, sent as it is
        List<Long> expressions = new ArrayList<>();   // the expressions a pass teaches
        // A chatbot lesson's scenario: opening, goals (tag, text, the words that reach it, the bot's
        // reply and the question leading to it, help texts), fallback, continue, outro, max_rounds,
        // translations. The app gets its partner, goals and vocabulary lesson with the lesson.
        JsonObject chatbot;
    }

    /** The conversation a chatbot lesson holds in one of its sessions. */
    private static final class Conversation {
        final Set<String> reached = new LinkedHashSet<>();
        int rounds;
    }

    /** One opening of a lesson, evaluated once under its id. */
    private static final class LessonSession {
        final long userId;
        final long lessonId;

        LessonSession(long userId, long lessonId) {
            this.userId = userId;
            this.lessonId = lessonId;
        }
    }

    /** A user's record of one lesson. */
    private static final class LessonRecord {
        boolean opened;
        boolean completed;
        Integer score;                   // best solution percentage, null before the first evaluation
        long completedAt;                // when it was first passed
    }

    /** A class of Belriria Classroom; dkt_info set means DKT students only. */
    private static final class Classroom {
        String id;
        String code;
        String name;
        @SerializedName("teacher_name") String teacherName;
        @SerializedName("language_code") String languageCode;
        @SerializedName("dkt_info") String dktInfo;
        @SerializedName("invitation_token") String invitationToken;
        @SerializedName("student_limit") int studentLimit;
        Set<Long> students = new LinkedHashSet<>();
    }

    /** An assignment of a class: its lessons in order, due_date in epoch milliseconds. */
    private static final class Assignment {
        long id;
        @SerializedName("class_id") String classId;
        String type;
        String title;
        String subtitle;
        @SerializedName("due_date") Long dueDate;
        @SerializedName("lesson_ids") List<Long> lessonIds = new ArrayList<>();
    }

    /** The rows of one level of a course: topics, their lesson groups and their lessons, in order. */
    private static final class LevelContent {
        @SerializedName("language_code") String languageCode;
        int level;
        List<Row> topics = new ArrayList<>();
    }

    /** A topic (icon: TopicIcon's name, groups), a lesson group (lessons) or a lesson (id only: its titles are the lesson's). */
    private static final class Row {
        long id;
        String title;
        String subtitle;
        String icon;
        List<Row> groups = new ArrayList<>();
        List<Row> lessons = new ArrayList<>();
    }

    /** An expression of a course, in a category of its language. */
    private static final class ExpressionEntry {
        long id;
        @SerializedName("language_code") String languageCode;
        @SerializedName("category_id") long categoryId;
        String expression;
        @SerializedName("audio_url") String audioUrl;
        @SerializedName("image_url") String imageUrl;
        @SerializedName("sr_mode") String srMode;   // the expression's own engine; none: Android's first
    }

    /** A category of expressions. */
    private static final class ExpressionCategory {
        long id;
        @SerializedName("language_code") String languageCode;
        String name;
        String icon;
        String color;
    }

    /** A user's record of an expression met in the lessons: learnt to recognise (passive), to use (active), favourite. */
    private static final class ExpressionRecord {
        boolean passive;
        boolean active;
        boolean favourite;
    }

    /** LessonType's serialized names as the learn list and the assignment list (LessonType2) name them. */
    private static final Map<String, String> LIST_LESSON_TYPES = Map.of(
            "chatbot_goal_group", "CHAT_BOT", "expression_learner", "EXPRESSION_LEARNER", "grammar", "GRAMMAR",
            "checkpoint", "CHECKPOINT", "lesson", "AUDIO", "bonus_lesson", "BONUS",
            "pronunciation_recognise_lesson", "PRONUNCIATION", "exam_thematic", "PA_EXAM_FOR_TOPIC",
            "exam_island", "PA_EXAM_FOR_LEVEL");

    private static final int ASSIGNMENT_PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final LinkedHashMap<String, Boolean> settingsDefaults = new LinkedHashMap<>();
    private final Map<String, Boolean> newUserSettings = new HashMap<>();
    private final Map<Integer, JsonObject> levels = new LinkedHashMap<>();
    private final int pointsPerLevel;
    private final long onboardingLessonId;
    private final long allowanceMs;
    private final long refillAfterMs;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> authTokens = new HashMap<>();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    private final List<PaLogin> paLogins = new ArrayList<>();
    private final String dktClientId;
    private final Map<String, DktCode> dktCodes = new HashMap<>();
    private final byte[] dktSigningKey = new byte[32];
    private long nextId;
    private final List<Notification> notifications = new ArrayList<>();
    private final Map<Long, Set<Long>> readNotifications = new HashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Coupon> coupons = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();   // web pages under the base URL, by path
    private final Map<Long, Lesson> lessons = new LinkedHashMap<>();
    private final Map<String, LessonSession> sessions = new HashMap<>();
    private final Map<String, Conversation> conversations = new HashMap<>();   // by session
    private final String openAiApiKey;
    private final Map<Long, Map<Long, LessonRecord>> lessonRecords = new HashMap<>();
    private final Map<String, Classroom> classrooms = new LinkedHashMap<>();
    private final Map<Long, Assignment> assignments = new LinkedHashMap<>();
    private final Map<String, JsonObject> salesOffers = new HashMap<>();   // by SalesPosition id
    private final List<LevelContent> levelContents = new ArrayList<>();
    private final Map<Long, ExpressionEntry> expressions = new LinkedHashMap<>();
    private final Map<Long, ExpressionCategory> expressionCategories = new LinkedHashMap<>();
    private final Map<Long, Map<Long, ExpressionRecord>> expressionRecords = new HashMap<>();   // by user, then expression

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
        onboardingLessonId = data.get("onboarding_lesson_id").getAsLong();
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
        if (data.has("dkt_users")) {
            for (JsonElement element : data.getAsJsonArray("dkt_users")) {
                User user = gson.fromJson(element, User.class);
                user.remainingMs = allowanceMs;
                users.put(user.id, user);
                maxId = Math.max(maxId, user.id);
            }
        }
        nextId = maxId + 1;
        for (JsonElement element : data.getAsJsonArray("access_tokens")) {
            AccessToken token = gson.fromJson(element, AccessToken.class);
            accessTokens.put(token.token, token);
        }
        dktClientId = data.get("dkt_client_id").getAsString();
        openAiApiKey = data.get("openai_api_key").getAsString();
        // Id tokens are signed HS256 with this key, drawn at random for each instance, while
        // OpenID Connect keys HMAC signing with the client secret. Only this instance can check
        // them: an id token from an earlier instance fails in dktClaims.
        random.nextBytes(dktSigningKey);
        for (JsonElement element : data.getAsJsonArray("public_administration_logins")) {
            paLogins.add(gson.fromJson(element, PaLogin.class));
        }
        if (data.has("notifications")) {
            for (JsonElement element : data.getAsJsonArray("notifications")) {
                notifications.add(gson.fromJson(element, Notification.class));
            }
        }
        if (data.has("lessons")) {
            for (JsonElement element : data.getAsJsonArray("lessons")) {
                Lesson lesson = gson.fromJson(element, Lesson.class);
                lessons.put(lesson.id, lesson);
            }
        }
        if (data.has("classroom_classes")) {
            for (JsonElement element : data.getAsJsonArray("classroom_classes")) {
                Classroom classroom = gson.fromJson(element, Classroom.class);
                classrooms.put(classroom.id, classroom);
            }
        }
        if (data.has("assignments")) {
            for (JsonElement element : data.getAsJsonArray("assignments")) {
                Assignment assignment = gson.fromJson(element, Assignment.class);
                assignments.put(assignment.id, assignment);
            }
        }
        // A user a class lists is a member of Belriria Classroom.
        for (Classroom classroom : classrooms.values()) {
            for (long id : classroom.students) {
                if (users.containsKey(id)) {
                    users.get(id).isClassroomMember = true;
                }
            }
        }
        if (data.has("level_content")) {
            for (JsonElement element : data.getAsJsonArray("level_content")) {
                levelContents.add(gson.fromJson(element, LevelContent.class));
            }
        }
        if (data.has("lesson_records")) {
            for (JsonElement element : data.getAsJsonArray("lesson_records")) {
                JsonObject seed = element.getAsJsonObject();
                LessonRecord record = record(users.get(seed.get("user_id").getAsLong()), seed.get("lesson_id").getAsLong());
                record.opened = true;
                record.completed = true;
                record.score = seed.get("score").getAsInt();
            }
        }
        if (data.has("coupons")) {
            for (JsonElement element : data.getAsJsonArray("coupons")) {
                Coupon coupon = gson.fromJson(element, Coupon.class);
                coupons.put(coupon.code.toUpperCase(), coupon);
            }
        }
        if (data.has("pages")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pages").entrySet()) {
                pages.put(e.getKey(), e.getValue().getAsString());
            }
        }
        if (data.has("sales")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sales").entrySet()) {
                salesOffers.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
        if (data.has("products")) {
            for (JsonElement element : data.getAsJsonArray("products")) {
                Product product = gson.fromJson(element, Product.class);
                products.put(product.id, product);
            }
        }
        if (data.has("verified_purchases")) {
            for (JsonElement element : data.getAsJsonArray("verified_purchases")) {
                JsonObject seed = element.getAsJsonObject();
                verifiedTokens.put(seed.get("purchase_token").getAsString(), seed.get("user_id").getAsLong());
            }
        }
        if (data.has("expressions")) {
            for (JsonElement element : data.getAsJsonArray("expression_categories")) {
                ExpressionCategory category = gson.fromJson(element, ExpressionCategory.class);
                expressionCategories.put(category.id, category);
            }
            for (JsonElement element : data.getAsJsonArray("expressions")) {
                ExpressionEntry expression = gson.fromJson(element, ExpressionEntry.class);
                expressions.put(expression.id, expression);
            }
            for (JsonElement element : data.getAsJsonArray("expression_records")) {
                JsonObject seed = element.getAsJsonObject();
                ExpressionRecord record = gson.fromJson(seed, ExpressionRecord.class);
                expressionRecords.computeIfAbsent(seed.get("user_id").getAsLong(), id -> new LinkedHashMap<>())
                        .put(seed.get("expression_id").getAsLong(), record);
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
        // check with Prevent-Learned-Language-Difference-Error: true (HeaderInterceptor.kt). Until
        // the onboarding is finished the user learns the language the onboarding picked.
        if (!user.isOnboardingFinished && contentLanguages != null && !contentLanguages.isBlank()) {
            user.contentLanguageCode = contentLanguages.trim().toLowerCase();
        }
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
                // A promotion code entered before the trial is redeemed with it (LoginRequestDTO
                // carries it in promotion_code); a code that can't be redeemed stops the login.
                User existing = findUser(u -> "TRIAL".equals(u.provider) && androidId.equals(u.androidId));
                Coupon coupon = couponToRedeem(optionalString(body, "promotion_code"), existing);
                user = existing;
                if (user == null) {
                    user = newUser("TRIAL", locale);
                    user.androidId = androidId;
                    user.hasTrialPeriod = true;
                }
                if (coupon != null) {
                    coupon.redeemedBy.add(user.id);
                    user.couponType = coupon.type;
                    user.isPro |= "PRO".equals(coupon.type);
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
        // The consents the user gave in the app before logging in: the terms flag stands for the
        // terms and the privacy policy together.
        user.termsAccepted = user.privacyAccepted = body.get("terms_accepted").getAsBoolean();
        user.marketingConsent = body.get("marketing_consent").getAsBoolean();
        user.analyticalConsent = body.get("analytical_consent").getAsBoolean();
        String firebaseToken = optionalString(body, "firebase_token");
        if (firebaseToken != null) {
            user.firebaseToken = firebaseToken;
        }
        return signedIn(user);
    }

    /**
     * The coupon a trial login redeems, or null without a code: 602 for an unknown code, 606 for
     * an expired one, 609 when this user has redeemed it, 616 when it has been redeemed as often
     * as it may be.
     */
    /** GET of a web page the app links to (terms, privacy policy): its HTML, or null for no page. */
    synchronized String page(String path) {
        return pages.get(path);
    }

    private Coupon couponToRedeem(String code, User user) {
        if (code == null || code.isBlank()) {
            return null;
        }
        Coupon coupon = coupons.get(code.trim().toUpperCase());
        if (coupon == null) {
            throw new ApiError(400, 602, "There is no promotion code " + code.trim() + ".");
        }
        if (coupon.expired) {
            throw new ApiError(400, 606, "This promotion code has expired.");
        }
        if (user != null && coupon.redeemedBy.contains(user.id)) {
            throw new ApiError(400, 609, "You have already redeemed this promotion code.");
        }
        if (coupon.maxRedemptions != null && coupon.redeemedBy.size() >= coupon.maxRedemptions) {
            throw new ApiError(400, 616, "This promotion code can't be redeemed any more.");
        }
        return coupon;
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

    /**
     * GET public-administration/verify?token=: the link of the e-mail the sign-in sends; it
     * verifies the address, so the app's poll of that sign-in logs in.
     */
    synchronized JsonObject publicAdministrationVerify(Map<String, String> query) {
        publicAdministrationToken(query);
        return new JsonObject();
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

    // ---- the DKT identity provider -------------------------------------------------------------

    /** GET dkt/.well-known/openid-configuration: where the provider's endpoints are. */
    JsonObject dktDiscovery(String issuer) {
        JsonObject json = new JsonObject();
        json.addProperty("issuer", issuer);
        json.addProperty("authorization_endpoint", issuer + "authorize");
        json.addProperty("token_endpoint", issuer + "token");
        json.addProperty("jwks_uri", issuer + "jwks");
        json.add("response_types_supported", gson.toJsonTree(List.of("code")));
        json.add("subject_types_supported", gson.toJsonTree(List.of("public")));
        json.add("id_token_signing_alg_values_supported", gson.toJsonTree(List.of("HS256")));
        json.add("code_challenge_methods_supported", gson.toJsonTree(List.of("S256")));
        return json;
    }

    /**
     * GET or POST dkt/authorize: signs the student in, with username and password or with an
     * unexpired id token of this provider (the DKT portal's session, sent as id_token), and
     * answers the redirect URI carrying a code and the request's state.
     */
    synchronized String dktAuthorize(String issuer, Map<String, String> params) {
        // The scope parameter is never read. OpenID Connect requires openid in it, and a provider
        // that follows it refuses a request without that; this one serves any scope, or none.
        if (!"code".equals(params.get("response_type")) || !dktClientId.equals(params.get("client_id"))) {
            throw ApiError.http(400, "Unknown client or response type");
        }
        String redirectUri = requiredField(params, "redirect_uri");
        String challenge = params.get("code_challenge");
        // A challenge sent without code_challenge_method is refused here, while PKCE treats a
        // missing method as plain. Plain itself is refused too, so a client must name S256.
        if (challenge != null && !"S256".equals(params.get("code_challenge_method"))) {
            throw ApiError.http(400, "Only S256 code challenges are supported");
        }
        AccessToken account = null;
        String idToken = params.get("id_token");
        if (params.get("username") != null) {
            for (AccessToken candidate : accessTokens.values()) {
                if (params.get("username").equals(candidate.username) && candidate.password.equals(params.get("password"))) {
                    account = candidate;
                }
            }
        } else if (idToken != null) {
            JsonObject claims = dktClaims(issuer, idToken);
            if (claims != null && claims.get("exp").getAsLong() * 1000 > System.currentTimeMillis()) {
                account = dktAccount(claims.get("sub").getAsString());
            }
        }
        if (account == null) {
            throw ApiError.http(401, "Wrong DKT username or password");
        }
        DktCode code = new DktCode();
        code.account = account;
        code.clientId = dktClientId;
        code.redirectUri = redirectUri;
        code.codeChallenge = challenge;
        code.nonce = params.get("nonce");
        String value = hex(randomBytes());
        dktCodes.put(value, code);
        String state = params.get("state");
        return redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + value
                + (state == null ? "" : "&state=" + java.net.URLEncoder.encode(state, StandardCharsets.UTF_8));
    }

    /**
     * POST dkt/token: exchanges a code once, for the client and redirect URI it was issued to and
     * the verifier of its challenge, for a new access token of the account and an id token.
     */
    synchronized JsonObject dktToken(String issuer, Map<String, String> form) {
        if (!"authorization_code".equals(form.get("grant_type"))) {
            throw ApiError.http(400, "Unsupported grant type");
        }
        // Codes never expire here and live until they are exchanged or the instance ends, while
        // OAuth 2.0 recommends a code lifetime of at most ten minutes.
        DktCode code = dktCodes.remove(requiredField(form, "code"));
        if (code == null || !code.clientId.equals(form.get("client_id")) || !code.redirectUri.equals(form.get("redirect_uri"))) {
            throw ApiError.http(400, "Unknown code, client or redirect URI");
        }
        if (code.codeChallenge != null) {
            String verifier = requiredField(form, "code_verifier");
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
                if (!java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(digest).equals(code.codeChallenge)) {
                    throw ApiError.http(400, "The code verifier does not match the challenge");
                }
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        AccessToken access = new AccessToken();
        access.token = hex(randomBytes());
        access.dktId = code.account.dktId;
        access.role = code.account.role;
        access.fullName = code.account.fullName;
        accessTokens.put(access.token, access);
        JsonObject json = new JsonObject();
        json.addProperty("access_token", access.token);
        json.addProperty("token_type", "Bearer");
        // expires_in promises an hour, but the access token stays in accessTokens for the life of
        // the instance, and accessTokenLogin takes it all that time; no refresh token is ever
        // issued.
        json.addProperty("expires_in", 3600);
        json.addProperty("id_token", dktIdToken(issuer, code.account, code.nonce, System.currentTimeMillis() + 3_600_000));
        return json;
    }

    /** An id token for the seeded account signed in as username. */
    synchronized String dktIdToken(String issuer, String username, long expiresAt) {
        for (AccessToken account : accessTokens.values()) {
            if (username.equals(account.username)) {
                return dktIdToken(issuer, account, null, expiresAt);
            }
        }
        throw new IllegalArgumentException("No DKT account " + username);
    }

    private String dktIdToken(String issuer, AccessToken account, String nonce, long expiresAt) {
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", issuer);
        claims.addProperty("sub", account.dktId);
        claims.addProperty("aud", dktClientId);
        claims.addProperty("name", account.fullName);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        claims.addProperty("exp", expiresAt / 1000);
        if (nonce != null) {
            claims.addProperty("nonce", nonce);
        }
        java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String signed = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return signed + "." + base64.encodeToString(hmac(signed));
    }

    /** The claims of an id token this provider signed for this issuer, or null. */
    private JsonObject dktClaims(String issuer, String idToken) {
        int lastDot = idToken.lastIndexOf('.');
        if (lastDot < 0 || !java.security.MessageDigest.isEqual(hmac(idToken.substring(0, lastDot)),
                java.util.Base64.getUrlDecoder().decode(idToken.substring(lastDot + 1)))) {
            return null;
        }
        String payload = idToken.substring(idToken.indexOf('.') + 1, lastDot);
        JsonObject claims = com.google.gson.JsonParser.parseString(
                new String(java.util.Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
        return issuer.equals(claims.get("iss").getAsString()) ? claims : null;
    }

    private AccessToken dktAccount(String dktId) {
        for (AccessToken account : accessTokens.values()) {
            if (account.username != null && dktId.equals(account.dktId)) {
                return account;
            }
        }
        return null;
    }

    private byte[] hmac(String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(dktSigningKey, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] randomBytes() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return bytes;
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
        user.timeSpentMs += Math.max(0, passed);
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

    /**
     * GET user/stats, in LearningStats' terms: the stars of each lesson's best result, the days in a
     * row up to today with a passed lesson, and the synced learning time in minutes.
     */
    synchronized JsonObject learningStats(User user) {
        int stars = 0;
        for (Map.Entry<Long, LessonRecord> entry : lessonRecords.getOrDefault(user.id, Map.of()).entrySet()) {
            Integer score = entry.getValue().score;
            stars += score == null ? 0 : requireLesson(entry.getKey()).goals * score / 100;
        }
        int streak = 0;
        while (user.passedDays.contains(java.time.LocalDate.now().minusDays(streak))) {
            streak++;
        }
        JsonObject json = new JsonObject();
        json.addProperty("timeSpentInApp", user.timeSpentMs / 60_000);
        json.addProperty("stars", stars);
        json.addProperty("streak", streak);
        return json;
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

    // ---- push tokens ---------------------------------------------------------------------------

    /** POST user/device (form: firebase_token): the token the server's pushes to the user go to. */
    synchronized JsonObject registerDevice(User user, Map<String, String> form) {
        String token = form.get("firebase_token");
        if (token == null || token.isBlank()) {
            throw ApiError.http(400, "Missing firebase_token");
        }
        user.firebaseToken = token;
        return new JsonObject();
    }

    synchronized Boolean isPro(long userId) {
        User user = users.get(userId);
        return user == null ? null : user.isPro;
    }

    synchronized String pushTokenOfDevice(String androidId) {
        User user = null;
        for (User candidate : users.values()) {
            if (candidate.devices.contains(androidId)) {
                user = candidate;
            }
        }
        return user == null ? null : user.firebaseToken;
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

    /** POST purchase/restore: the purchase on record makes the user Pro again; none is code 625. */
    synchronized JsonObject restorePurchase(User user, String authToken) {
        if (user.purchasedProductId == null) {
            throw new ApiError(400, 625, "There is no purchase to restore on this account.");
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

    // ---- the shop: products on sale, store purchases --------------------------------------------

    /** The store purchase tokens verified so far, with the user each belongs to. */
    private final Map<String, Long> verifiedTokens = new HashMap<>();

    /** GET purchase/products: the products on sale, each in the shape of response.ProductResponse. */
    synchronized JsonObject products(User user) {
        JsonArray list = new JsonArray();
        for (Product product : products.values()) {
            list.add(product(user, product.id));
        }
        JsonObject json = new JsonObject();
        json.add("list", list);
        return json;
    }

    /**
     * POST purchase/verify {"store_id", "purchase_token", "pending"}: the store id must be a
     * product on sale and the token one no other user verified; a paid purchase becomes the one on
     * record and makes the user Pro, a pending one waits for purchase/pending/verify.
     */
    synchronized JsonObject verifyPurchase(User user, String authToken, JsonObject body) {
        String storeId = requiredString(body, "store_id");
        String token = requiredString(body, "purchase_token");
        Product product = null;
        for (Product candidate : products.values()) {
            if (candidate.storeId.equals(storeId)) {
                product = candidate;
            }
        }
        if (product == null) {
            throw new ApiError(400, 625, "The store product " + storeId + " is not on sale.");
        }
        Long owner = verifiedTokens.putIfAbsent(token, user.id);
        if (owner != null && owner != user.id) {
            throw new ApiError(409, 625, "This purchase belongs to another account.");
        }
        if (body.has("pending") && body.get("pending").getAsBoolean()) {
            user.pendingProductId = product.id;
        } else {
            user.purchasedProductId = product.id;
            user.isPro = true;
        }
        JsonObject json = new JsonObject();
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

    // ---- sales, coupons, cancelling, level info (app.subscription, the study plan) ------------

    /** GET purchase/sales?position=: the offer at a position, for any user; the trial text only for a user who has a trial. */
    synchronized JsonObject sales(User user, String position) {
        JsonObject offer = salesOffers.get(position);
        if (offer == null) {
            throw ApiError.http(404, "No sales offer at " + position);
        }
        JsonObject json = offer.deepCopy();
        json.addProperty("user_has_trial", user.hasTrialPeriod);
        if (!user.hasTrialPeriod) {
            json.add("trial_text", JsonNull.INSTANCE);
        }
        json.add("notification_id", JsonNull.INSTANCE);
        return json;
    }

    /** POST purchase/coupon {"code"}: redeems a promotion code by the trial login's rules (602/606/609/616). */
    synchronized JsonObject redeemCoupon(User user, String authToken, JsonObject body) {
        Coupon coupon = couponToRedeem(requiredString(body, "code"), user);
        if (coupon == null) {
            throw new ApiError(400, 602, "There is no promotion code.");
        }
        coupon.redeemedBy.add(user.id);
        user.couponType = coupon.type;
        user.isPro |= "PRO".equals(coupon.type);
        JsonObject type = new JsonObject();
        type.addProperty("type", coupon.type);
        JsonObject json = new JsonObject();
        json.add("coupon", type);
        json.add("user", userJson(user, authToken, false));
        return json;
    }

    /**
     * POST purchase/subscription/cancel: the token's account loses its purchase and Pro; 620
     * without one, 619 for one bought on iOS, which only the App Store cancels.
     */
    synchronized JsonObject cancelSubscription(User user) {
        if (user.purchasedProductId == null) {
            throw new ApiError(400, 620, "There is no subscription to cancel on this account.");
        }
        if ("APP_STORE".equals(user.purchaseStore)) {
            throw new ApiError(400, 619, "This subscription was bought in the App Store; cancel it there.");
        }
        user.purchasedProductId = null;
        user.isPro = false;
        return new JsonObject();
    }

    /** GET purchase/subscription/cancellation-request: 404 unless the user asked to cancel on the e-form. */
    synchronized JsonObject eFormCancellationRequest(User user) {
        if (!user.eFormCancellationRequested) {
            throw ApiError.http(404, "There is no open cancellation request.");
        }
        return new JsonObject();
    }

    // ---- lessons -------------------------------------------------------------------------------

    /**
     * GET lessons/next?language_code=&lesson_id=&type=: the lesson of that id, else the first
     * lesson of that language (default: the user's), and of that type when given, not yet passed.
     */
    synchronized JsonObject nextLesson(User user, String languageCode, String lessonId, String type) {
        if (lessonId != null) {
            return lessonJson(user, requireLesson(parseLong(lessonId, "lesson_id")));
        }
        String code = languageCode != null ? languageCode : user.contentLanguageCode;
        Lesson first = null;
        for (Lesson lesson : lessons.values()) {
            if (lesson.languageCode.equalsIgnoreCase(String.valueOf(code)) && (type == null || type.equals(lesson.type))) {
                if (first == null) {
                    first = lesson;
                }
                LessonRecord record = lessonRecords.getOrDefault(user.id, Map.of()).get(lesson.id);
                if (record == null || !record.completed) {
                    return lessonJson(user, lesson);
                }
            }
        }
        if (first == null) {
            throw ApiError.http(404, "No lessons in language " + code);
        }
        return lessonJson(user, first);
    }

    /**
     * POST lessons/evaluate (JSON: sessionId, progression, reachedGoals, assignmentId): the score
     * (progression, a percentage) against the lesson's pass mark; stars and XP in proportion.
     */
    synchronized JsonObject evaluate(User user, String authToken, JsonObject body) {
        String sessionId = requiredString(body, "sessionId");
        LessonSession session = sessions.get(sessionId);
        if (session == null || session.userId != user.id) {
            throw ApiError.http(404, "No open lesson session " + sessionId);
        }
        Lesson lesson = lessons.get(session.lessonId);
        JsonElement assignmentId = body.get("assignmentId");
        if (assignmentId != null && !assignmentId.isJsonNull()) {
            Assignment assignment = requireAssignment(requiredLong(body, "assignmentId"));
            if (!assignment.lessonIds.contains(lesson.id)) {
                throw ApiError.http(400, "The lesson is not part of assignment " + assignment.id);
            }
            if (!requireClassroom(assignment.classId).students.contains(user.id)) {
                throw ApiError.http(403, "Not a member of the assignment's class");
            }
        }
        JsonElement progression = body.get("progression");
        int percentage = progression == null || progression.isJsonNull()
                ? 0 : Math.max(0, Math.min(100, (int) requiredLong(body, "progression")));
        boolean passed = percentage >= lesson.passPercentage;
        // A placement test recommends the level its score reaches among the course's levels.
        List<Integer> courseLevels = levelContents.stream().filter(content -> content.languageCode.equals(lesson.languageCode))
                .map(content -> content.level).sorted().collect(java.util.stream.Collectors.toList());
        Integer recommendedLevel = lesson.type.equals("placement_test")
                ? courseLevels.get(Math.max(0, (percentage * courseLevels.size() + 99) / 100 - 1)) : null;
        // The onboarding ends with its lesson or placement test, which places the user.
        if (!user.isOnboardingFinished && (lesson.type.equals("onboarding_lesson") || recommendedLevel != null)) {
            user.isOnboardingFinished = true;
            user.currentLevel = recommendedLevel != null ? recommendedLevel : user.currentLevel;
        }
        int stars = lesson.goals * percentage / 100;
        int xp = passed ? lesson.xp * percentage / 100 : 0;
        sessions.remove(sessionId);
        user.points += xp;
        LessonRecord record = record(user, lesson.id);
        record.score = record.score == null ? percentage : Math.max(record.score, percentage);
        if (passed && !record.completed) {
            record.completed = true;
            record.completedAt = System.currentTimeMillis();
        }
        if (passed) {
            user.passedDays.add(java.time.LocalDate.now());
        }
        JsonObject json = new JsonObject();
        json.addProperty("is_passed", passed);
        json.add("user", userJson(user, authToken, false));
        json.addProperty("solution_percentage", percentage);
        json.addProperty("recommended_level", recommendedLevel);
        json.addProperty("actual_reached_stars", stars);
        json.addProperty("collected_xp", xp);
        json.add("skill_types", JsonNull.INSTANCE);
        json.addProperty("show_in_app_review", false);
        // A pass teaches the lesson's expressions: they become the user's passive expressions.
        JsonArray learned = new JsonArray();
        for (long id : passed ? lesson.expressions : List.<Long>of()) {
            expressionRecords.computeIfAbsent(user.id, key -> new LinkedHashMap<>()).computeIfAbsent(id, key -> new ExpressionRecord()).passive = true;
            learned.add(expressionJson(user, requireExpression(id)));
        }
        json.add("learned_expressions", learned);
        return json;
    }

    /** GET lessons/assignment-lessons: one row per id, empty when the lesson is not in that language. */
    synchronized JsonObject assignmentLessons(User user, String languageCode, List<Long> ids) {
        if (languageCode == null || languageCode.isBlank()) {
            throw ApiError.http(400, "Missing language_code");
        }
        JsonArray rows = new JsonArray();
        for (long id : ids) {
            JsonArray row = new JsonArray();
            Lesson lesson = lessons.get(id);
            if (lesson != null && lesson.languageCode.equalsIgnoreCase(languageCode)) {
                row.add(lessonJson(user, lesson));
            }
            rows.add(row);
        }
        JsonObject json = new JsonObject();
        json.add("lessons", rows);
        return json;
    }

    /** GET lessons/progress: the progress of each known lesson among the ids. */
    synchronized JsonObject lessonProgress(User user, List<Long> ids) {
        JsonArray progress = new JsonArray();
        for (long id : ids) {
            Lesson lesson = lessons.get(id);
            if (lesson != null) {
                progress.add(progressJson(user, lesson));
            }
        }
        JsonObject json = new JsonObject();
        json.add("progress", progress);
        return json;
    }

    /** POST lessons/{id}/open: records the lesson as started. */
    synchronized JsonObject openLesson(User user, long lessonId) {
        requireLesson(lessonId);
        record(user, lessonId).opened = true;
        return new JsonObject();
    }

    /**
     * GET lessons/sessions/{session_id}/exercises/{exercise_id}: an exercise of the lesson open in
     * the user's session, without its solutions.
     */
    synchronized JsonObject exercise(User user, String sessionId, long exerciseId) {
        JsonObject exercise = sessionExercise(user, sessionId, exerciseId).deepCopy();
        exercise.remove("solution");
        exercise.remove("solution_text");
        exercise.remove("areas");
        if (exercise.has("expression_id")) {
            exercise.add("expression", expressionJson(user, requireExpression(exercise.remove("expression_id").getAsLong())));
        }
        if (exercise.has("image_url")) {
            exercise.addProperty("image_url", served(exercise.get("image_url").getAsString()));
        }
        if (exercise.has("questions")) {
            for (JsonElement question : exercise.getAsJsonArray("questions")) {
                question.getAsJsonObject().remove("solution");
            }
        }
        return exercise;
    }

    /**
     * POST exercises/evaluate-gaps (JSON: lessonId, exerciseId, sessionId, gapAnswers: {place:
     * {text, id}}): the text put in each place of the stored solution ({place: text}) against it,
     * case and outer spaces aside; an empty place counts as wrong. In the shape of
     * evaluation.ExerciseEvaluation, the solution shown as its solution_text or its texts.
     */
    synchronized JsonObject evaluateGaps(User user, JsonObject body) {
        JsonObject exercise = sessionExercise(user, requiredString(body, "sessionId"), requiredLong(body, "exerciseId"));
        JsonObject answers = body.has("gapAnswers") ? body.getAsJsonObject("gapAnswers") : new JsonObject();
        boolean allCorrect = true;
        JsonArray choices = new JsonArray();
        List<String> solutionTexts = new ArrayList<>();
        for (Map.Entry<String, JsonElement> place : exercise.getAsJsonObject("solution").entrySet()) {
            String expected = place.getValue().getAsString();
            JsonObject answer = answers.has(place.getKey()) ? answers.getAsJsonObject(place.getKey()) : null;
            boolean correct = answer != null && answer.get("text").getAsString().trim().equalsIgnoreCase(expected);
            allCorrect &= correct;
            JsonObject choice = new JsonObject();
            choice.addProperty("id", Long.parseLong(place.getKey()));
            choice.addProperty("isCorrect", correct);
            choices.add(choice);
            solutionTexts.add(expected);
        }
        JsonObject json = verdict(exercise, allCorrect, exercise.has("solution_text")
                ? exercise.get("solution_text").getAsString() : String.join(", ", solutionTexts));
        json.add("attemptChoices", choices);
        return json;
    }

    /**
     * POST exercises/evaluate-memory (JSON: lessonId, exerciseId, sessionId, solution: {card id:
     * card id}): right when every pair of the exercise was found, each card with its own pair. In
     * the shape of app.learning.exercise.model.ExerciseContent, one choice per pair.
     */
    synchronized JsonObject evaluateMemory(User user, JsonObject body) {
        JsonObject exercise = sessionExercise(user, requiredString(body, "sessionId"), requiredLong(body, "exerciseId"));
        JsonObject found = body.has("solution") ? body.getAsJsonObject("solution") : new JsonObject();
        boolean allCorrect = true;
        JsonArray choices = new JsonArray();
        Set<Long> pairs = new LinkedHashSet<>();
        for (JsonElement item : exercise.getAsJsonArray("memory_items")) {
            pairs.add(item.getAsJsonObject().get("id").getAsLong());
        }
        for (long pair : pairs) {
            String key = Long.toString(pair);
            allCorrect &= found.has(key) && found.get(key).getAsLong() == pair;
            JsonObject choice = new JsonObject();
            choice.addProperty("id", pair);
            choice.add("text", JsonNull.INSTANCE);
            choices.add(choice);
        }
        JsonObject json = verdict(exercise, allCorrect, exercise.has("solution_text") ? exercise.get("solution_text").getAsString() : null);
        json.add("attemptChoices", choices);
        return json;
    }

    /**
     * POST exercises/evaluate-coordinates (JSON: lessonId, exerciseId, sessionId, solutions:
     * {question id: {x, y}}): each question's point, in the picture's 560-point space, against the
     * area of the picture it names; a point outside it, in another area or in none, is wrong. In the
     * shape of exercise.coordinates.ExerciseWithCoordinatesEvaluation, with every area of the
     * picture, an asked one marked correct when its point hit it.
     */
    synchronized JsonObject evaluateCoordinates(User user, JsonObject body) {
        JsonObject exercise = sessionExercise(user, requiredString(body, "sessionId"), requiredLong(body, "exerciseId"));
        JsonObject points = body.has("solutions") ? body.getAsJsonObject("solutions") : new JsonObject();
        Map<Long, JsonObject> areas = new LinkedHashMap<>();
        for (JsonElement area : exercise.getAsJsonArray("areas")) {
            areas.put(area.getAsJsonObject().get("id").getAsLong(), area.getAsJsonObject());
        }
        boolean allCorrect = true;
        Set<Long> hit = new java.util.HashSet<>();
        List<String> asked = new ArrayList<>();
        for (JsonElement question : exercise.getAsJsonArray("answers")) {
            long id = question.getAsJsonObject().get("id").getAsLong();
            asked.add(question.getAsJsonObject().get("text").getAsString());
            JsonObject point = points.has(Long.toString(id)) ? points.getAsJsonObject(Long.toString(id)) : null;
            JsonObject area = areas.get(id);
            boolean correct = point != null && point.get("x").getAsInt() >= area.get("start_x").getAsInt()
                    && point.get("x").getAsInt() < area.get("end_x").getAsInt()
                    && point.get("y").getAsInt() >= area.get("start_y").getAsInt()
                    && point.get("y").getAsInt() < area.get("end_y").getAsInt();
            allCorrect &= correct;
            if (correct) {
                hit.add(id);
            }
        }
        JsonArray options = new JsonArray();
        for (JsonObject area : areas.values()) {
            JsonObject option = new JsonObject();
            option.addProperty("id", area.get("id").getAsLong());
            for (String edge : new String[] {"start_x", "end_x", "start_y", "end_y"}) {
                String[] words = edge.split("_");
                option.addProperty(words[0] + words[1].toUpperCase(), area.get(edge).getAsInt());
            }
            option.addProperty("text", area.get("text").getAsString());
            option.addProperty("isCorrect", hit.contains(area.get("id").getAsLong()));
            options.add(option);
        }
        JsonObject json = verdict(exercise, allCorrect, String.join(", ", asked));
        json.add("grammarHelperState", JsonNull.INSTANCE);
        json.addProperty("isGoogleTranslated", false);
        json.add("evaluatedGraphicalOptions", options);
        return json;
    }

    /**
     * POST exercises/evaluate-pronunciation (JSON: lessonId, exerciseId, sessionId, solution: the
     * text the recognizer heard): right when it is the expression to say, case, punctuation and
     * spacing aside. In the shape of app.core.model.PronunciationEvaluation.
     */
    synchronized JsonObject evaluatePronunciation(User user, JsonObject body) {
        JsonObject exercise = sessionExercise(user, requiredString(body, "sessionId"), requiredLong(body, "exerciseId"));
        String expected = requireExpression(exercise.get("expression_id").getAsLong()).expression;
        String heard = body.has("solution") ? body.get("solution").getAsString() : "";
        JsonObject json = verdict(exercise, spoken(heard).equals(spoken(expected)), expected);
        json.addProperty("spokenText", heard);
        return json;
    }

    /** A text as it is spoken: lower case, without punctuation, single spaces. */
    private static String spoken(String text) {
        return text.toLowerCase(java.util.Locale.ROOT).replaceAll("[\\p{Punct}]", " ").trim().replaceAll("\\s+", " ");
    }

    /** The base URL the stand-in is reached at, which the pictures it serves are under. */
    private String baseUrl = "";

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** A picture's URL: a path of the stand-in's images/ becomes a URL under its base URL. */
    private String served(String url) {
        return url == null || url.contains("://") ? url : baseUrl + url;
    }

    /** The verdict fields every evaluation answers with. */
    private static JsonObject verdict(JsonObject exercise, boolean correct, String solution) {
        JsonObject json = new JsonObject();
        json.addProperty("exerciseId", exercise.get("id").getAsLong());
        json.addProperty("isCorrect", correct);
        json.addProperty("solution", solution);
        json.add("translatedSolution", JsonNull.INSTANCE);
        json.add("grammarHelper", JsonNull.INSTANCE);
        json.add("solutionAudio", JsonNull.INSTANCE);
        json.addProperty("isRepeatable", false);
        return json;
    }

    /**
     * POST exercises/evaluate (JSON: lessonId, exerciseId, sessionId, solution: [{
     * exercisePotentialAnswerId: question id, myAnswerId }]): each question's chosen answer against
     * its solution; an unanswered question counts as wrong. In the shape of attempt.ExerciseAttempt.
     */
    synchronized JsonObject evaluateExercise(User user, JsonObject body) {
        String sessionId = requiredString(body, "sessionId");
        JsonObject exercise = sessionExercise(user, sessionId, requiredLong(body, "exerciseId"));
        if (sessions.get(sessionId).lessonId != requiredLong(body, "lessonId")) {
            throw ApiError.http(400, "The session is not one of lesson " + requiredLong(body, "lessonId"));
        }
        Map<Long, Long> chosen = new HashMap<>();
        JsonElement solution = body.get("solution");
        if (solution != null && solution.isJsonArray()) {
            for (JsonElement answer : solution.getAsJsonArray()) {
                chosen.put(requiredLong(answer.getAsJsonObject(), "exercisePotentialAnswerId"),
                        requiredLong(answer.getAsJsonObject(), "myAnswerId"));
            }
        }
        boolean allCorrect = true;
        JsonArray choices = new JsonArray();
        List<String> solutionTexts = new ArrayList<>();
        for (JsonElement element : exercise.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            long questionId = question.get("id").getAsLong();
            long correctAnswer = question.get("solution").getAsLong();
            boolean correct = Long.valueOf(correctAnswer).equals(chosen.get(questionId));
            allCorrect &= correct;
            JsonObject choice = new JsonObject();
            choice.addProperty("questionId", questionId);
            choice.addProperty("isCorrect", correct);
            choices.add(choice);
            for (JsonElement answer : question.getAsJsonArray("answers")) {
                if (answer.getAsJsonObject().get("id").getAsLong() == correctAnswer) {
                    solutionTexts.add(answer.getAsJsonObject().get("text").getAsString());
                }
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("exerciseId", exercise.get("id").getAsLong());
        json.addProperty("isCorrect", allCorrect);
        json.addProperty("solution", String.join(", ", solutionTexts));
        json.add("translatedSolution", JsonNull.INSTANCE);
        json.add("grammarHelper", JsonNull.INSTANCE);
        json.add("solutionAudio", JsonNull.INSTANCE);
        json.addProperty("isRepeatable", false);
        json.add("choices", choices);
        return json;
    }

    /** The exercise of that id in the lesson open in the user's session. */
    private JsonObject sessionExercise(User user, String sessionId, long exerciseId) {
        LessonSession session = sessions.get(sessionId);
        if (session == null || session.userId != user.id) {
            throw ApiError.http(404, "No open lesson session " + sessionId);
        }
        for (JsonObject exercise : lessons.get(session.lessonId).exercises) {
            if (exercise.get("id").getAsLong() == exerciseId) {
                return exercise;
            }
        }
        throw ApiError.http(404, "No exercise " + exerciseId + " in the session's lesson");
    }

    /** A lesson opened in a new session, in the shape of response.LessonResponse. */
    private JsonObject lessonJson(User user, Lesson lesson) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String sessionId = hex(bytes);
        sessions.put(sessionId, new LessonSession(user.id, lesson.id));
        JsonObject json = new JsonObject();
        json.addProperty("id", lesson.id);
        json.addProperty("type", lesson.type);
        json.addProperty("language_code", lesson.languageCode);
        json.addProperty("session_id", sessionId);
        JsonArray exercises = new JsonArray();
        for (JsonObject exercise : lesson.exercises) {
            JsonObject item = new JsonObject();
            item.add("id", exercise.get("id"));
            item.add("type", exercise.get("type"));
            exercises.add(item);
        }
        json.add("exercises", exercises);
        json.add("content", lesson.content);
        if (lesson.chatbot != null) {
            JsonObject chatbot = new JsonObject();
            chatbot.add("partner_image", lesson.chatbot.get("partner_image"));
            chatbot.add("vocabulary_lesson_id", lesson.chatbot.get("vocabulary_lesson_id"));
            JsonArray goals = new JsonArray();
            for (JsonElement goal : lesson.chatbot.getAsJsonArray("goals")) {
                JsonObject shown = new JsonObject();
                shown.add("tag", goal.getAsJsonObject().get("tag"));
                shown.add("text", goal.getAsJsonObject().get("text"));
                goals.add(shown);
            }
            chatbot.add("goals", goals);
            json.add("chatbot", chatbot);
        }
        return json;
    }

    // ---- the chatbot service (OpenAI's side) ------------------------------------------------------

    /** Checks the Authorization header the app's OpenAI client sends against the service's key. */
    void checkOpenAiKey(String authorization) {
        // The header value is compared whole with openai_api_key, so the seeded value must equal
        // exactly what the client sends, while OpenAI's API reads its key from this header as a
        // Bearer token.
        if (!openAiApiKey.equals(authorization)) {
            throw ApiError.http(401, "Incorrect API key provided");
        }
    }

    /**
     * POST openai/v1/chatbots/{lesson_id}/conversations/{session_id}/messages (JSON: text, action):
     * the bot's answer by the lesson's scenario, in the conversation of that open session. A start
     * or restart opens it anew; SEND_HELP gives the help texts only; a user's text uses up a round
     * and reaches each goal not reached yet one of whose words it holds. The bot answers each
     * reached goal with its reply, then asks for the next goal (or says the outro when all are
     * reached); a text that reaches none gets the fallback and the question again.
     */
    synchronized JsonObject chatbotAnswer(long lessonId, String sessionId, JsonObject body) {
        Lesson lesson = lessons.get(lessonId);
        LessonSession session = sessions.get(sessionId);
        if (lesson == null || lesson.chatbot == null || session == null || session.lessonId != lessonId) {
            throw ApiError.http(404, "No conversation " + sessionId + " of chatbot " + lessonId);
        }
        JsonObject scenario = lesson.chatbot;
        JsonElement actionElement = body.get("action");
        String action = actionElement == null || actionElement.isJsonNull() ? null : actionElement.getAsString();
        JsonElement textElement = body.get("text");
        String text = textElement == null || textElement.isJsonNull() ? "" : textElement.getAsString();
        List<String> messages = new ArrayList<>();
        JsonArray reachedNow = new JsonArray();
        if ("START_CONVERSATION".equals(action) || "RESTART".equals(action)) {
            conversations.put(sessionId, new Conversation());
            scenario.getAsJsonArray("opening").forEach(line -> messages.add(line.getAsString()));
        }
        Conversation conversation = conversations.computeIfAbsent(sessionId, id -> new Conversation());
        if (action == null) {
            conversation.rounds++;
            // No language model stands behind these answers. Goals are found by whole-word matches
            // of the lowercased text against each goal's words, and every message sent back is one
            // the scenario holds.
            String said = text.toLowerCase(java.util.Locale.ROOT);
            for (JsonElement element : scenario.getAsJsonArray("goals")) {
                JsonObject goal = element.getAsJsonObject();
                String tag = goal.get("tag").getAsString();
                if (conversation.reached.contains(tag)) {
                    continue;
                }
                for (JsonElement word : goal.getAsJsonArray("words")) {
                    if (java.util.regex.Pattern.compile("\\b" + java.util.regex.Pattern.quote(word.getAsString()) + "\\b").matcher(said).find()) {
                        conversation.reached.add(tag);
                        reachedNow.add(tag);
                        messages.add(goal.get("reply").getAsString());
                        break;
                    }
                }
            }
            if (reachedNow.isEmpty()) {
                messages.add(scenario.get("fallback").getAsString());
            }
        }
        JsonObject next = null;
        for (JsonElement element : scenario.getAsJsonArray("goals")) {
            if (!conversation.reached.contains(element.getAsJsonObject().get("tag").getAsString())) {
                next = element.getAsJsonObject();
                break;
            }
        }
        if (!"SEND_HELP".equals(action)) {
            if (next != null) {
                messages.add(next.get("prompt").getAsString());
            } else {
                messages.add(scenario.get(action == null ? "outro" : "continue").getAsString());
            }
        }
        JsonObject json = new JsonObject();
        JsonArray lines = new JsonArray();
        messages.forEach(lines::add);
        json.add("messages", lines);
        json.add("help_texts", next == null ? new JsonArray() : next.getAsJsonArray("help"));
        json.add("reached_goals", reachedNow);
        json.addProperty("progress", Math.min(100, conversation.rounds * 100 / scenario.get("max_rounds").getAsInt()));
        return json;
    }

    /** GET openai/v1/chatbots/{lesson_id}/translations?text=: the scenario's translation of the text. */
    synchronized JsonObject chatbotTranslation(long lessonId, String text) {
        Lesson lesson = lessons.get(lessonId);
        JsonElement translation = lesson == null || lesson.chatbot == null || text == null
                ? null : lesson.chatbot.getAsJsonObject("translations").get(text.toLowerCase(java.util.Locale.ROOT));
        if (translation == null) {
            throw ApiError.http(404, "No translation of " + text);
        }
        JsonObject json = new JsonObject();
        json.add("translation", translation);
        return json;
    }

    /** The user's progress in the shape of lessonprogress.LessonProgress (its field names). */
    private JsonObject progressJson(User user, Lesson lesson) {
        LessonRecord record = lessonRecords.getOrDefault(user.id, Map.of()).get(lesson.id);
        JsonObject json = new JsonObject();
        json.addProperty("id", lesson.id);
        json.addProperty("availability", lesson.isPro && !user.isPro ? "LOCKED" : "AVAILABLE");
        json.addProperty("status", record == null ? null : record.completed ? "COMPLETED" : "NOT_COMPLETED");
        json.addProperty("score", record == null ? null : record.score);
        json.add("customTitle", JsonNull.INSTANCE);
        json.add("exam", JsonNull.INSTANCE);
        return json;
    }

    private LessonRecord record(User user, long lessonId) {
        return lessonRecords.computeIfAbsent(user.id, id -> new HashMap<>()).computeIfAbsent(lessonId, id -> new LessonRecord());
    }

    private Lesson requireLesson(long id) {
        Lesson lesson = lessons.get(id);
        if (lesson == null) {
            throw ApiError.http(404, "No such lesson: " + id);
        }
        return lesson;
    }

    // ---- expressions (api/ExpressionApi.kt) ----------------------------------------------------

    private static final int EXPRESSION_PAGE_SIZE = 20;

    /**
     * GET expressions/statistics: the user's expressions of the course language counted, the
     * vocabulary strength (the share learnt actively) and the categories with how many of them
     * each holds. The lessons made of expressions are Pro content.
     */
    synchronized JsonObject expressionStatistics(User user) {
        Map<Long, ExpressionRecord> records = userExpressions(user);
        int passive = 0, active = 0, favourite = 0;
        for (ExpressionRecord record : records.values()) {
            passive += record.passive ? 1 : 0;
            active += record.active ? 1 : 0;
            favourite += record.favourite ? 1 : 0;
        }
        JsonArray categories = new JsonArray();
        for (ExpressionCategory category : expressionCategories.values()) {
            if (category.languageCode.equalsIgnoreCase(String.valueOf(user.contentLanguageCode))) {
                JsonObject json = expressionCategoryJson(category);
                json.addProperty("count", (int) records.keySet().stream().filter(id -> expressions.get(id).categoryId == category.id).count());
                categories.add(json);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("passive_count", passive);
        json.addProperty("active_count", active);
        json.addProperty("favourite_count", favourite);
        json.addProperty("availability", user.isPro ? "AVAILABLE" : "LOCKED");
        json.addProperty("progress", records.isEmpty() ? 0f : (float) active / records.size());
        json.add("categories", categories);
        return json;
    }

    /**
     * GET expressions/passive|active|favourites|categories/{id}?cursor=: one page of the user's
     * expressions of that list, the cursor being the page's index.
     */
    synchronized JsonObject expressionPage(User user, String list, Long categoryId, String cursor) {
        int page;
        try {
            page = cursor == null ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw ApiError.http(400, "cursor must be a number");
        }
        ExpressionCategory category = null;
        if (categoryId != null) {
            category = expressionCategories.get(categoryId);
            if (category == null) {
                throw ApiError.http(404, "No such expression category: " + categoryId);
            }
        }
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, ExpressionRecord> e : userExpressions(user).entrySet()) {
            ExpressionRecord record = e.getValue();
            boolean listed = list.equals("passive") ? record.passive
                    : list.equals("active") ? record.active
                    : list.equals("favourites") ? record.favourite
                    : expressions.get(e.getKey()).categoryId == categoryId;
            if (listed) {
                ids.add(e.getKey());
            }
        }
        JsonArray items = new JsonArray();
        int from = Math.min(page * EXPRESSION_PAGE_SIZE, ids.size());
        int to = Math.min(from + EXPRESSION_PAGE_SIZE, ids.size());
        for (long id : ids.subList(from, to)) {
            items.add(expressionJson(user, expressions.get(id)));
        }
        JsonObject json = new JsonObject();
        json.add("expressions", items);
        json.addProperty("next_cursor", to < ids.size() ? page + 1 : null);
        json.add("category", category == null ? JsonNull.INSTANCE : expressionCategoryJson(category));
        json.addProperty("availability", user.isPro ? "AVAILABLE" : "LOCKED");
        return json;
    }

    /** GET expressions/{id}. */
    synchronized JsonObject expression(User user, long id) {
        return expressionJson(user, requireExpression(id));
    }

    /** POST expressions/{id}/favourite: the user's favourite mark on the expression turns over. */
    synchronized JsonObject toggleFavouriteExpression(User user, long id) {
        ExpressionEntry expression = requireExpression(id);
        // Kept in the user's own records: an expression met first here gets its record now.
        ExpressionRecord record = expressionRecords.computeIfAbsent(user.id, key -> new LinkedHashMap<>()).computeIfAbsent(id, key -> new ExpressionRecord());
        record.favourite = !record.favourite;
        return expressionJson(user, expression);
    }

    /** Whether the user has the expression as a favourite. */
    synchronized boolean isFavouriteExpression(long userId, long expressionId) {
        ExpressionRecord record = expressionRecords.getOrDefault(userId, Map.of()).get(expressionId);
        return record != null && record.favourite;
    }

    /** The user's records of the expressions of their course language, in the order met. */
    private Map<Long, ExpressionRecord> userExpressions(User user) {
        Map<Long, ExpressionRecord> records = new LinkedHashMap<>();
        for (Map.Entry<Long, ExpressionRecord> e : expressionRecords.computeIfAbsent(user.id, id -> new LinkedHashMap<>()).entrySet()) {
            if (expressions.get(e.getKey()).languageCode.equalsIgnoreCase(String.valueOf(user.contentLanguageCode))) {
                records.put(e.getKey(), e.getValue());
            }
        }
        return records;
    }

    private ExpressionEntry requireExpression(long id) {
        ExpressionEntry expression = expressions.get(id);
        if (expression == null) {
            throw ApiError.http(404, "No such expression: " + id);
        }
        return expression;
    }

    /** An expression in the shape of response.ExpressionResponse. */
    private JsonObject expressionJson(User user, ExpressionEntry expression) {
        JsonObject json = new JsonObject();
        json.addProperty("id", expression.id);
        json.addProperty("expression", expression.expression);
        json.addProperty("audio_url", expression.audioUrl);
        json.add("short_audio_url", JsonNull.INSTANCE);
        json.addProperty("image_url", served(expression.imageUrl));
        json.addProperty("sr_mode", expression.srMode != null ? expression.srMode : "USE_ANDROID_ENGINE_FIRST");
        json.addProperty("is_favourite", isFavouriteExpression(user.id, expression.id));
        return json;
    }

    private static JsonObject expressionCategoryJson(ExpressionCategory category) {
        JsonObject json = new JsonObject();
        json.addProperty("id", category.id);
        json.addProperty("name", category.name);
        json.addProperty("icon", category.icon);
        json.addProperty("color", category.color);
        return json;
    }

    // ---- course content ------------------------------------------------------------------------

    /** GET content/levels/{level}/lessons: the level's rows in the user's language, then the next level. */
    synchronized JsonObject levelContent(User user, int level) {
        LevelContent content = requireLevelContent(user, level, null);
        JsonArray items = new JsonArray();
        int groupNumber = 0;
        for (Row topic : content.topics) {
            JsonObject topicRow = row("topic", topic.id, topic.title, topic.subtitle);
            topicRow.addProperty("icon", topic.icon);
            items.add(topicRow);
            for (Row group : topic.groups) {
                JsonObject groupRow = row("lesson_group", group.id, group.title, group.subtitle);
                groupRow.addProperty("group_number", ++groupNumber);
                items.add(groupRow);
                for (Row entry : group.lessons) {
                    Lesson lesson = requireLesson(entry.id);
                    JsonObject lessonRow = row("lesson", entry.id, lesson.title, lesson.subtitle);
                    lessonRow.addProperty("lesson_type", LIST_LESSON_TYPES.get(lesson.type));
                    lessonRow.addProperty("availability", lesson.isPro && !user.isPro ? "LOCKED" : "AVAILABLE");
                    items.add(lessonRow);
                }
            }
        }
        JsonObject next = levels.get(level + 1);
        if (next != null) {
            items.add(row("next_level", level + 1, "Next level: " + next.get("displayLevel").getAsString(),
                    next.get("displayName").getAsString()));
        }
        JsonObject json = new JsonObject();
        json.add("items", items);
        return json;
    }

    /**
     * GET content/levels/{level}[?language_code=]: the user's progress in the level, in the shape of
     * level.LevelInfo.
     * The lesson to continue with is the first one not passed (the last one once all are); the
     * next level opens once every lesson of this one is passed.
     */
    synchronized JsonObject levelInfo(User user, int level, String languageCode) {
        LevelContent content = requireLevelContent(user, level, languageCode);
        JsonArray topics = new JsonArray();
        JsonObject current = null;
        int total = 0;
        int completed = 0;
        long lastLessonId = 0;
        for (Row topic : content.topics) {
            List<Long> ids = new ArrayList<>();
            int done = 0;
            for (Row group : topic.groups) {
                for (Row entry : group.lessons) {
                    ids.add(entry.id);
                    LessonRecord record = lessonRecords.getOrDefault(user.id, Map.of()).get(entry.id);
                    if (record != null && record.completed) {
                        done++;
                    }
                }
            }
            JsonObject topicJson = topicJson(topic.id, done, ids.size());
            topics.add(topicJson);
            for (long id : ids) {
                LessonRecord record = lessonRecords.getOrDefault(user.id, Map.of()).get(id);
                if (current == null && (record == null || !record.completed)) {
                    current = topicJson(id, done, ids.size());
                }
                lastLessonId = id;
            }
            total += ids.size();
            completed += done;
        }
        JsonObject details = levels.get(level);
        JsonObject summary = new JsonObject();
        summary.addProperty("title", details.get("displayLevel").getAsString() + " " + details.get("displayName").getAsString());
        summary.addProperty("progress", completed);
        summary.addProperty("total", total);
        summary.addProperty("completed", completed);
        summary.addProperty("remaining", total - completed);
        JsonObject progressDetails = new JsonObject();
        progressDetails.add("summary", summary);
        JsonObject json = new JsonObject();
        json.addProperty("level", "LEVEL_" + level);
        json.add("topics", topics);
        json.add("currentTopic", current != null ? current : topicJson(lastLessonId, 0, 0));
        json.addProperty("isUnlocked", completed == total);
        json.add("details", progressDetails);
        return json;
    }

    /**
     * PUT user/level (form: level): the onboarding places the user on any level; after it a higher
     * level opens once every lesson of the current one is passed.
     */
    synchronized JsonObject updateCurrentLevel(User user, Map<String, String> form) {
        int level;
        try {
            level = Integer.parseInt(requiredField(form, "level"));
        } catch (NumberFormatException e) {
            throw ApiError.http(400, "level must be a number");
        }
        if (!levels.containsKey(level)) {
            throw ApiError.http(400, "No such level: " + level);
        }
        if (user.isOnboardingFinished && level > user.currentLevel && !levelInfo(user, user.currentLevel, null).get("isUnlocked").getAsBoolean()) {
            throw ApiError.http(403, "Finish every lesson of your level first.");
        }
        user.currentLevel = level;
        return new JsonObject();
    }

    // ---- the level and language choosers --------------------------------------------------------

    /** The languages a course teaches, by code, with the ids the app knows them by. */
    private static final Map<String, Integer> COURSE_LANGUAGE_IDS = Map.of("en", 1, "de", 2, "es", 3, "fr", 4);

    /** GET content/levels: every level, enabled where the user's course has content in it. */
    synchronized JsonObject levelList(User user) {
        JsonArray items = new JsonArray();
        for (JsonObject details : levels.values()) {
            int level = details.get("level").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("level", level);
            item.addProperty("title", details.get("displayName").getAsString());
            item.add("subtitle", JsonNull.INSTANCE);
            item.addProperty("is_enabled", levelContents.stream().anyMatch(
                    content -> content.level == level && content.languageCode.equalsIgnoreCase(String.valueOf(user.contentLanguageCode))));
            item.addProperty("level_name_details", details.get("displayLevel").getAsString());
            item.add("name_details", details.deepCopy());
            items.add(item);
        }
        JsonObject json = new JsonObject();
        json.add("items", items);
        return json;
    }

    /** GET user/language-progress: the courses the user learns and learned, completed at the highest level. */
    synchronized JsonObject languageProgress(User user) {
        Map<String, Integer> courses = new LinkedHashMap<>(user.courseLevels);
        courses.put(user.contentLanguageCode, user.currentLevel);
        int highest = levels.keySet().stream().max(Integer::compare).orElse(0);
        JsonArray languages = new JsonArray();
        courses.forEach((code, level) -> {
            if (COURSE_LANGUAGE_IDS.containsKey(code)) {
                JsonObject course = new JsonObject();
                course.addProperty("language_id", COURSE_LANGUAGE_IDS.get(code));
                course.addProperty("is_completed", level == highest);
                languages.add(course);
            }
        });
        JsonObject json = new JsonObject();
        json.add("languages", languages);
        return json;
    }

    /**
     * PUT user/language (form: target_language, source_language): another course needs Pro. The
     * course left keeps its level; one learned before goes on at its level, a new one at the lowest.
     */
    synchronized JsonObject updateLanguage(User user, String authToken, Map<String, String> form) {
        String target = requiredField(form, "target_language").toLowerCase();
        String source = requiredField(form, "source_language").toLowerCase();
        if (!COURSE_LANGUAGE_IDS.containsKey(target)) {
            throw ApiError.http(400, "No course in " + target);
        }
        if (!target.equals(user.contentLanguageCode)) {
            if (!user.isPro) {
                throw ApiError.http(403, "Learning another language needs Pro.");
            }
            user.courseLevels.put(user.contentLanguageCode, user.currentLevel);
            user.currentLevel = user.courseLevels.getOrDefault(target, levels.keySet().iterator().next());
            user.contentLanguageCode = target;
        }
        user.languageCode = source;
        return userJson(user, authToken, false);
    }

    /** The level's content in the given language, or else the one the user learns. */
    private LevelContent requireLevelContent(User user, int level, String languageCode) {
        String language = languageCode != null ? languageCode : user.contentLanguageCode;
        for (LevelContent content : levelContents) {
            if (content.level == level && content.languageCode.equalsIgnoreCase(String.valueOf(language))) {
                return content;
            }
        }
        throw ApiError.http(404, "No content for level " + level + " in " + language);
    }

    private static JsonObject row(String type, long id, String title, String subtitle) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("id", id);
        json.addProperty("title", title);
        json.addProperty("subtitle", subtitle);
        return json;
    }

    private static JsonObject topicJson(long id, int completedLessons, int totalLessons) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("completedLessons", completedLessons);
        json.addProperty("totalLessons", totalLessons);
        return json;
    }

    // ---- classroom -----------------------------------------------------------------------------

    /** GET classroom/classes?user_id=: the classes the user is a member of. */
    synchronized JsonObject classrooms(User user, Map<String, String> query) {
        requireOwnId(user, query);
        JsonArray classes = new JsonArray();
        for (Classroom classroom : classrooms.values()) {
            if (classroom.students.contains(user.id)) {
                classes.add(classroomJson(user, classroom));
            }
        }
        JsonObject json = new JsonObject();
        json.add("classes", classes);
        return json;
    }

    /** GET classroom/classes/code/{code}: the class the code names; 404 for none. */
    synchronized JsonObject classroomByCode(User user, String code) {
        for (Classroom classroom : classrooms.values()) {
            if (classroom.code.equals(code)) {
                return classroomJson(user, classroom);
            }
        }
        throw ApiError.http(404, "No class has the code " + code);
    }

    /** GET classroom/classes/{id}?onboarding_order_id=: the class, null while the user is not its member. */
    synchronized JsonObject classroom(User user, String classId, Map<String, String> query) {
        if (query.get("onboarding_order_id") == null) {
            throw ApiError.http(400, "Missing onboarding_order_id");
        }
        Classroom classroom = requireClassroom(classId);
        JsonObject json = new JsonObject();
        json.add("classroom", classroom.students.contains(user.id) ? classroomJson(user, classroom) : JsonNull.INSTANCE);
        return json;
    }

    /** POST classroom/classes/join (JSON: user_id, class_code, full_name, invitation_token). */
    synchronized JsonObject joinClassroom(User user, JsonObject body) {
        if (requiredLong(body, "user_id") != user.id) {
            throw ApiError.http(403, "You can only join a class yourself");
        }
        String code = requiredString(body, "class_code");
        Classroom classroom = null;
        for (Classroom candidate : classrooms.values()) {
            if (candidate.code.equals(code)) {
                classroom = candidate;
            }
        }
        if (classroom == null) {
            throw ApiError.http(404, "No class has the code " + code);
        }
        if (classroom.dktInfo != null && !"DKT".equals(user.provider)) {
            throw ApiError.http(403, "Only DKT students can join this class.");
        }
        String invitationToken = optionalString(body, "invitation_token");
        if (invitationToken != null && !invitationToken.equals(classroom.invitationToken)) {
            throw ApiError.http(400, "The invitation is not valid.");
        }
        if (classroom.students.contains(user.id)) {
            throw ApiError.http(409, "You are already a member of this class.");
        }
        if (classroom.students.size() >= classroom.studentLimit) {
            throw ApiError.http(409, "The class of " + classroom.teacherName + " is full.");
        }
        classroom.students.add(user.id);
        user.isClassroomMember = true;
        String fullName = optionalString(body, "full_name");
        if ((user.fullName == null || user.fullName.isBlank()) && fullName != null && !fullName.isBlank()) {
            user.fullName = fullName;
        }
        return new JsonObject();
    }

    /** DELETE classroom/classes/{id}/students/{user_id}. */
    synchronized JsonObject leaveClassroom(User user, String classId, long userId) {
        if (userId != user.id) {
            throw ApiError.http(403, "You can only leave a class yourself");
        }
        Classroom classroom = requireClassroom(classId);
        if (!classroom.students.remove(user.id)) {
            throw ApiError.http(404, "You are not a member of this class.");
        }
        user.isClassroomMember = classrooms.values().stream().anyMatch(c -> c.students.contains(user.id));
        return new JsonObject();
    }

    /** POST classroom/assignments/{id}/join (form: user_id): makes the user a member of its class. */
    synchronized JsonObject joinAssignment(User user, long assignmentId, Map<String, String> form) {
        if (!requiredField(form, "user_id").equals(String.valueOf(user.id))) {
            throw ApiError.http(403, "You can only join an assignment yourself");
        }
        Classroom classroom = requireClassroom(requireAssignment(assignmentId).classId);
        classroom.students.add(user.id);
        user.isClassroomMember = true;
        return new JsonObject();
    }

    /** GET classroom/categories/{id}/progress: the progress in the category's first lesson. */
    synchronized JsonObject categoryProgress(User user, long categoryId) {
        for (Lesson lesson : lessons.values()) {
            if (lesson.categoryId != null && lesson.categoryId == categoryId) {
                return progressJson(user, lesson);
            }
        }
        throw ApiError.http(404, "No lesson in category " + categoryId);
    }

    /** GET classroom/classes/{id}/assignments?user_id=&type=&page=: a page of the member's assignments. */
    synchronized JsonObject assignments(User user, String classId, Map<String, String> query) {
        requireOwnId(user, query);
        Classroom classroom = requireClassroom(classId);
        if (!classroom.students.contains(user.id)) {
            throw ApiError.http(403, "You are not a member of this class.");
        }
        String type = query.get("type");
        if (type == null) {
            throw ApiError.http(400, "Missing type");
        }
        int page;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "0"));
        } catch (NumberFormatException e) {
            throw ApiError.http(400, "page must be a number");
        }
        List<Assignment> matching = new ArrayList<>();
        for (Assignment assignment : assignments.values()) {
            if (assignment.classId.equals(classId) && type.equals(assignment.type)) {
                matching.add(assignment);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = page * ASSIGNMENT_PAGE_SIZE; i >= 0 && i < Math.min(matching.size(), (page + 1) * ASSIGNMENT_PAGE_SIZE); i++) {
            items.add(assignmentJson(user, matching.get(i)));
        }
        JsonObject json = new JsonObject();
        json.addProperty("total_count", matching.size());
        json.addProperty("page_size", ASSIGNMENT_PAGE_SIZE);
        json.addProperty("page_number", page);
        json.add("assignments", items);
        return json;
    }

    /**
     * GET lessons/assignment-lesson-details (language_code, lesson_ids): the lessons among the ids
     * taught in that language, in the shape of response.AssignmentLessonListResponse; Pro lessons
     * are locked for users without Pro.
     */
    synchronized JsonObject assignmentLessonDetails(User user, String languageCode, List<Long> ids) {
        if (languageCode == null || languageCode.isBlank()) {
            throw ApiError.http(400, "Missing language_code");
        }
        JsonArray rows = new JsonArray();
        for (long id : ids) {
            Lesson lesson = lessons.get(id);
            if (lesson != null && lesson.languageCode.equalsIgnoreCase(languageCode)) {
                JsonObject json = new JsonObject();
                json.addProperty("id", lesson.id);
                json.addProperty("title", lesson.title);
                json.addProperty("subtitle", lesson.subtitle);
                json.addProperty("type", LIST_LESSON_TYPES.get(lesson.type));
                json.addProperty("availability", lesson.isPro && !user.isPro ? "LOCKED" : "AVAILABLE");
                rows.add(json);
            }
        }
        JsonObject json = new JsonObject();
        json.add("lessons", rows);
        return json;
    }

    /** In the shape of response.ClassroomClassResponse; open assignments are those not yet solved. */
    private JsonObject classroomJson(User user, Classroom classroom) {
        int open = 0;
        for (Assignment assignment : assignments.values()) {
            if (assignment.classId.equals(classroom.id) && "PENDING".equals(submissionStatus(user, assignment))) {
                open++;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", classroom.id);
        json.addProperty("name", classroom.name);
        json.addProperty("teacher_name", classroom.teacherName);
        json.addProperty("language_code", classroom.languageCode);
        json.addProperty("open_assignments", open);
        json.addProperty("dkt_info", classroom.dktInfo);
        return json;
    }

    /** In the shape of response.AssignmentPageResponse.Assignment. */
    private JsonObject assignmentJson(User user, Assignment assignment) {
        JsonArray lessonIds = new JsonArray();
        JsonArray progress = new JsonArray();
        boolean locked = false;
        for (long lessonId : assignment.lessonIds) {
            lessonIds.add(lessonId);
            locked |= requireLesson(lessonId).isPro && !user.isPro;
            LessonRecord record = lessonRecords.getOrDefault(user.id, Map.of()).get(lessonId);
            if (record != null && record.completed) {
                JsonObject done = new JsonObject();
                done.addProperty("lesson_id", lessonId);
                done.addProperty("score", record.score / 100f);
                progress.add(done);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", assignment.id);
        json.addProperty("title", assignment.title);
        json.addProperty("subtitle", assignment.subtitle);
        json.addProperty("is_locked", locked);
        json.addProperty("status", submissionStatus(user, assignment));
        json.addProperty("due_date", assignment.dueDate);
        json.add("lesson_ids", lessonIds);
        json.add("progress", progress.isEmpty() ? JsonNull.INSTANCE : progress);
        return json;
    }

    /** SOLVED once every lesson is passed, LATE_SUBMITTED if the last was passed after the due date, else PENDING. */
    private String submissionStatus(User user, Assignment assignment) {
        long lastCompletedAt = 0;
        for (long lessonId : assignment.lessonIds) {
            LessonRecord record = lessonRecords.getOrDefault(user.id, Map.of()).get(lessonId);
            if (record == null || !record.completed) {
                return "PENDING";
            }
            lastCompletedAt = Math.max(lastCompletedAt, record.completedAt);
        }
        return assignment.dueDate != null && lastCompletedAt > assignment.dueDate ? "LATE_SUBMITTED" : "SOLVED";
    }

    private Classroom requireClassroom(String id) {
        Classroom classroom = classrooms.get(id);
        if (classroom == null) {
            throw ApiError.http(404, "No such class: " + id);
        }
        return classroom;
    }

    private Assignment requireAssignment(long id) {
        Assignment assignment = assignments.get(id);
        if (assignment == null) {
            throw ApiError.http(404, "No such assignment: " + id);
        }
        return assignment;
    }

    // ---- helpers -------------------------------------------------------------------------------

    private User newUser(String provider, String locale) {
        User user = new User();
        user.id = nextId++;
        user.provider = provider;
        user.languageCode = locale;
        user.invitationCode = newInvitationCode();
        user.remainingMs = allowanceMs;
        // The app logs in only after the terms were accepted; user/login records what was sent.
        user.termsAccepted = true;
        user.privacyAccepted = true;
        user.settings.putAll(newUserSettings);
        user.onboardingLessonId = onboardingLessonId;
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
        if (user.couponType == null) {
            json.add("promotion_code", JsonNull.INSTANCE);
        } else {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("type", user.couponType);
            JsonObject promotionCode = new JsonObject();
            promotionCode.add("coupon", coupon);
            json.add("promotion_code", promotionCode);
        }
        JsonObject payment = new JsonObject();
        payment.add("activationType", JsonNull.INSTANCE);
        payment.add("subscriptionProvider", JsonNull.INSTANCE);
        payment.addProperty("isCrossPlatformSubscription", false);
        payment.add("product", JsonNull.INSTANCE);
        payment.add("proStatusText", user.isPro ? new com.google.gson.JsonPrimitive("Pro") : JsonNull.INSTANCE);
        payment.addProperty("chargedAlertInfo", user.chargedAlertInfo);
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

    private static long parseLong(String value, String key) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ApiError.http(400, key + " must be a number");
        }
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
