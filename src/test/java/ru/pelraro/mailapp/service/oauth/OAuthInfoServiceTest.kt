/*
 * Exercises OAuthInfoService, the bound service behind the OAuthInfoServiceV3 action, the way
 * another app calls it through its IOAuthInfoService binder interface. setUp starts a stub server
 * over stubs/data and points the app's server URL at it. It also gives the app's own package a
 * signature and installs the caller "com.my.other" with the same Signature value under uid 10123.
 * Tests add accounts to AccountManager, bind the service through manifest resolution and decode
 * the Parcelable results by reading their fields in write order. Statuses are compared through
 * OperationStatus ordinals. The quiet-login path additionally goes through OAuthLoginConnection
 * and checks the MRSDKAuth analytics events.
 */
package ru.pelraro.mailapp.service.oauth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.Date
import ru.pelraro.auth.sdk.AuthResult
import ru.pelraro.auth.sdk.MailRuAuthSdk
import ru.pelraro.config.useConfiguration
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.mailapp.service.profilesharing.UserProfileData
import ru.pelraro.serverapi.ServerCommandBase
import ru.pelraro.utils.Locator
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class OAuthInfoServiceTest {

    /**
     * Both properties are getters, so every use asks RuntimeEnvironment for the application of the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val accountManager get() = AccountManager.get(app)
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server.
     */
    private lateinit var server: StubServer

    /**
     * bindService resolves this action against the manifest and asserts that it lands on
     * OAuthInfoService.
     */
    private val action = "ru.pelraro.mailapp.service.oauth.OAuthInfoServiceV3"
    private val login = "user@pelraro.ru"

    @Before
    fun setUp() {
        server = StubServer.start(File("stubs/data"))
        // commit writes synchronously, so the stub server's address is in place before any service
        // call reads the preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ServerCommandBase.SERVER_URL_KEY, server.address).commit()
        // The app's own package gets the same Signature value as the caller installed next;
        // anAppSignedOtherwiseIsRefused shows that a caller with a different value gets
        // ACCESS_DENIED.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b"))
        // Every test starts as a call from "com.my.other"; a later callFrom replaces the calling
        // uid.
        callFrom("com.my.other", Signature("0a0b"), 10123)
    }

    @After
    fun tearDown() = server.stop()

    private fun callFrom(packageName: String, signature: Signature, uid: Int) {
        // Installs a package with the given signature, maps the uid to its name and sets Binder's
        // calling uid, so the service sees the call as coming from that package.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            signatures = arrayOf(signature)
        })
        shadowOf(app.packageManager).setNameForUid(uid, packageName)
        ShadowBinder.setCallingUid(uid)
    }

    private fun addAccount(login: String, firstName: String? = null, lastName: String? = null) {
        // The account uses the app's account type. The names go into user data and the token is
        // stored under "access_token" with the login in it.
        val account = Account(login, "com.my.mail")
        accountManager.addAccountExplicitly(account, null, null)
        // With no names given, null values are stored for both keys.
        accountManager.setUserData(account, "account_key_first_name", firstName)
        accountManager.setUserData(account, "account_key_last_name", lastName)
        accountManager.setAuthToken(account, "access_token", "token-of-$login")
    }

    /**
     * The service as Android starts it for the action of the manifest.
     */
    private fun bindService(): IOAuthInfoService {
        val intent = Intent(action).setPackage(app.packageName)
        // resolveService gives null when nothing matches, and the !! then throws, failing the test
        // before the assertion runs.
        val name = app.packageManager.resolveService(intent, 0)!!.serviceInfo.name
        assertEquals(OAuthInfoService::class.java.name, name)
        // Builds and creates the service, calls onBind with the same intent and wraps the binder
        // with asInterface, so calls go through the interface's stub.
        return IOAuthInfoService.Stub.asInterface(Robolectric.buildService(OAuthInfoService::class.java, intent).create().get().onBind(intent))
    }

    /**
     * What the calling app reads of a result: its fields in their order.
     */
    private fun fields(result: Parcelable, read: Parcel.() -> List<Any?>): List<Any?> {
        // A fresh Parcel takes the result, is rewound to position 0 so the reader starts at the
        // first field, and is recycled once read. The reader's calls must follow the order in
        // which writeToParcel writes.
        val parcel = Parcel.obtain()
        result.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return parcel.read().also { parcel.recycle() }
    }

    /**
     * The status travels as an int under STATUS and is mapped back by position in values(), so the
     * enum's order has to match on both sides.
     */
    private fun Bundle.status() = OperationStatus.values()[getInt(OAuthAccountInfo.STATUS)]

    /**
     * OAuthInfo's status is its first parcel field; for example, ACCESS_DENIED comes back from its
     * ordinal.
     */
    private fun OAuthInfo.status() = OperationStatus.values()[fields(this) { listOf(readInt()) }[0] as Int]

    /**
     * Keeps only the sign-in analytics lines from the Analytics tag.
     */
    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("MRSDKAuth") }

    /**
     * A quiet login of the maker's other app through OAuthLoginConnection: the AuthResult or the
     * status of the error that its callback gets.
     */
    private fun loginQuietly(login: String): Any? {
        MailRuAuthSdk.initialize("com.my.other")
        // Robolectric routes a bindService for this intent to a freshly bound OAuthInfoService
        // binder, so OAuthLoginConnection reaches the service in the same process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(action).setPackage(app.packageName),
            ComponentName(app, OAuthInfoService::class.java), bindService().asBinder())
        // Stays null if neither callback runs before the looper is idle.
        var outcome: Any? = null
        OAuthLoginConnection(login, object : ResultCallback<AuthResult> {
            override fun onResult(result: AuthResult) {
                outcome = result
            }

            override fun onError(status: OperationStatus) {
                outcome = status
            }
        }, { it.run() }).bind(app, app.packageName)
        // Idling the main looper delivers the connection and the callback before outcome is read.
        shadowOf(Looper.getMainLooper()).idle()
        return outcome
    }

    @Test
    fun anotherAppOfTheMakerSignsInQuietlyWithTheAuthCodeOfTheSignInServer() {
        addAccount(login)

        // The auth code is the one the stub server hands out.
        assertEquals("stub-auth-code-1", (loginQuietly(login) as AuthResult).authCode)
        // Two events are expected in order: the loginQuiet action, then its RESULT_OK status, both
        // tagged with the calling package.
        assertEquals(listOf("MRSDKAuth_Event {Action=loginQuiet, Client=com.my.other}",
            "MRSDKAuth_Event {Client=com.my.other, LoginQuietStatus=RESULT_OK}"), events())
    }

    @Test
    fun theInfoForTheLoginButtonIsTheAccountsNameAndAvatar() {
        addAccount(login, "Ivan", "Petrov")
        // With show_email off, the expected user text is the account's full name.
        useConfiguration(app, """{"config": {"oauth_button": {"show_email": false}}}""")

        val info = bindService().getOAuthInfoForLogin("com.my.other")

        // The three fields are read in their parcel order: status, user text, avatar.
        val (status, userInfo, avatar) = fields(info) { listOf(readInt(), readString(), readParcelable<Bitmap>(null)) }
        assertEquals(OperationStatus.RESULT_OK.ordinal, status)
        assertEquals("Ivan Petrov", userInfo)
        assertEquals(64, (avatar as Bitmap).width)
    }

    @Test
    fun theAccountsForOtherAppsComeWithTheirData() {
        addAccount(login, "Ivan", "Petrov")
        // Two accounts exist, but only the one for login is expected in the result.
        addAccount("user@gmail.com")
        val helper = Locator.locate(app, SqliteHelper::class.java)
        // Two mails of login are stored with folder 0 before the service is asked.
        helper.getDao(MailMessage::class.java).create(listOf(MailMessage(login, 0, "t1"), MailMessage(login, 0, "t2")))
        // The profile's millisecond value comes back as a Date with the same value, next to the
        // phone string.
        helper.getDao(UserProfileData::class.java).create(UserProfileData(login, 86_400_000L, "+70000000000"))
        Robolectric.buildActivity(SlideStackActivity::class.java).create()  // the account's mailbox opens once

        val result = bindService().getOAuthAccounts("com.my.other")

        assertEquals(OperationStatus.RESULT_OK, result.status())
        val accounts = result.getParcelableArrayList<OAuthAccountInfo>(OAuthAccountInfo.ACCOUNTS)!!
        assertEquals(1, accounts.size)
        val data = fields(accounts[0]) {
            // Nine fields in parcel order: login, first name, last name, avatar URL, two ints, a
            // Serializable date and two strings.
            listOf(readString(), readString(), readString(), readString(), readInt(), readInt(), readSerializable(), readString(), readString())
        }
        assertEquals(listOf(login, "Ivan", "Petrov"), data.subList(0, 3))
        // The avatar URL is built on the stub server's address with the email and name
        // percent-encoded: the at sign becomes %40 and the space %20.
        assertEquals("${server.address}/avatar?email=user%40pelraro.ru&name=Ivan%20Petrov&size=180", data[3])
        assertEquals(listOf(1, 2, Date(86_400_000L), "+70000000000", "Open inbox"), data.subList(4, 9))
    }

    @Test
    fun anAppSignedOtherwiseIsRefused() {
        addAccount(login)
        // Makes the caller a package whose signature differs from the app's, under a new uid.
        callFrom("com.stranger", Signature("0c0d"), 10200)
        val service = bindService()

        // Every entry point refuses this caller, whatever package name the call passes, including
        // the stranger's own.
        assertEquals(OperationStatus.ACCESS_DENIED, service.getOAuthInfoForLogin("com.my.other").status())
        assertEquals(OperationStatus.ACCESS_DENIED, service.getOAuthAccounts("com.my.other").status())
        // loginQuiet's result exposes its status as a plain int, so it is compared with the
        // ordinal.
        assertEquals(OperationStatus.ACCESS_DENIED.ordinal, service.loginQuiet("com.my.other", login).status)
        assertEquals(OperationStatus.ACCESS_DENIED, service.getOAuthAccounts("com.stranger").status())
    }

    @Test
    fun withoutAccountsOrForAnUnknownLoginThereIsNoAccount() {
        val service = bindService()

        // With no account at all, both queries answer NO_ACCOUNTS.
        assertEquals(OperationStatus.NO_ACCOUNTS, service.getOAuthInfoForLogin("com.my.other").status())
        assertEquals(OperationStatus.NO_ACCOUNTS, service.getOAuthAccounts("com.my.other").status())
        addAccount(login)
        // Once an account exists, a quiet login for a different login still ends in onError with
        // NO_ACCOUNTS.
        assertEquals(OperationStatus.NO_ACCOUNTS, loginQuietly("other@pelraro.ru"))
    }
}
