package org.zennevex.compose.network

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.StubServer
import org.zennevex.compose.humanCheck
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.LoginResp
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.network.helper.handleApiErrors
import org.zennevex.compose.network.helper.json
import org.zennevex.compose.network.helper.mapValues

/**
 * The course client against the server stand-in: log-in with the human-check pair the check page
 * issues, a call that needs the session, and the error handling on failed answers.
 */
@RunWith(RobolectricTestRunner::class)
class UoocClientLoginTest {
    init {
        AppHost.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * Getters, not stored values: each access asks the global Koin context, which the
     * initializer's AppHost.start has set up before any test body runs.
     */
    private val client: UoocClient get() = GlobalContext.get().get()
    private val repository: UoocRepository get() = GlobalContext.get().get()


    @Test
    fun theRightPasswordGivesATokenThatOpensTheUsersData() = runBlocking {
        val check = humanCheck()
        val login = client.login("13800000001", "secret123", check.sceneId, check.captchaVerifyParam)
        assertTrue(login.msg, login.isSuccessFul())
        // The token the log-in returned in data is passed straight to getUserInfo, so a bad or
        // empty token fails this call rather than the log-in.
        val info = client.getUserInfo(login.data!!)
        assertTrue(info.msg, info.isSuccessFul())
        assertEquals("测试学员", info.data!!.name)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() = runBlocking {
        val check = humanCheck()
        val login = client.login("13800000001", "wrong-password", check.sceneId, check.captchaVerifyParam)
        assertFalse(login.isSuccessFul())
        assertEquals("账号或密码错误", login.msg)
        assertNull(login.data)
    }

    @Test
    fun aHumanCheckPairIsGoodForOneLogInOnly() = runBlocking {
        val check = humanCheck()
        assertTrue(client.login("13800000001", "secret123", check.sceneId, check.captchaVerifyParam).isSuccessFul())
        val again = client.login("13800000001", "secret123", check.sceneId, check.captchaVerifyParam)
        assertFalse(again.isSuccessFul())
        assertEquals("人机验证失败，请重试", again.msg)
    }

    @Test
    fun aSessionTheServerNoLongerKnowsIsAFailureWithTheServersMessage() = runBlocking {
        repository.saveSession(LoginResp(token = "stale-token"))
        // The check-email call needs the session: the server answers HTTP 401, which the error
        // handling takes as a kick-off and still reads the answer's message from the body.
        val resp = client.checkEmail()
        assertFalse(resp.isSuccessFul())
        assertEquals(401, resp.code)
        assertEquals("登录已失效，请重新登录", resp.msg)
    }

    @Test
    fun aMissingPathIsAClientError() = runBlocking {
        val http = HttpClient()
        val resp: ApiResponse<Unit> = client.handleApiErrors<Unit, String, ApiResponse<Unit>>(1, 401, 420) {
            http.get(StubServer.url + "no/such/path")
        }
        assertFalse(resp.isSuccessFul())
        assertEquals("ClientError", resp.msg)
        http.close()
    }

    @Test
    fun anAnswersDataReadByHandKeepsWholeNumbersWhole() {
        // 9007199254740993 is 2^53+1, which a Double cannot hold exactly, so its equality with the
        // Long shows the value was never read as a floating number. 60.5 stays a Double, and the
        // list elements come back as Int.
        val data = mapValues(json.parseToJsonElement("""{"id": 9007199254740993, "score": 3, "pass_score": 60.5, "ids": [1, 2]}""").jsonObject)
        assertEquals(9007199254740993L, data["id"])
        assertEquals(3, data["score"])
        assertEquals(60.5, data["pass_score"])
        assertEquals(listOf(1, 2), data["ids"])
    }
}
