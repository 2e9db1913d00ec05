/*
 * Stores, reads and clears one user session record in the UserSession table, and every statement
 * here works only on the row whose pk is 1. getUserSession builds a Query that reads all fifty
 * columns by position and passes them to a caller-supplied mapper; the no-argument overload turns
 * them into a UserSession. updateUserSession writes the whole row with INSERT OR REPLACE, and
 * deleteUserSession removes it. Both writes suspend until the driver finishes, then notify
 * listeners keyed to "UserSession", so any query made by getUserSession is told to re-run.
 */
package org.zennevex.compose.core.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The driver is only a constructor argument; the methods reach it through the driver property
 * inherited from the transacter base class, which also supplies notifyQueries.
 */
public class User_sessionQueries(
  driver: SqlDriver
) : SuspendingTransacterImpl(driver) {
  /**
   * The cursor reads columns by zero-based index in the SELECT order, so the order of
   * getLong/getString calls must match the column list exactly. For example, index 14 is exp and
   * index 42 is remember, both read as Long. Each !! throws if a column holds NULL. The Query
   * registers on "UserSession", so the write methods below trigger it. When no row with pk 1
   * exists, the query yields no rows: executeAsOneOrNull gives null and executeAsOne throws.
   */
  public fun <T : Any> getUserSession(mapper: (
    pk: Long,
    id: String,
    account: String,
    avatar: String,
    birthday: String,
    carsi: String,
    city: String,
    city_text: String,
    college_id: String,
    create_time: String,
    degree: String,
    education: String,
    email: String,
    english_name: String,
    exp: Long,
    face_recognition_id: String,
    gender: String,
    identified: String,
    identify: String,
    interests: String,
    intro: String,
    is_assistant: Long,
    is_identify: Long,
    is_overseas_student: String,
    is_teacher: Long,
    last_edit_pwd_time: String,
    last_login_time: String,
    login_host: String,
    major_id: String,
    name: String,
    nick: String,
    openid: String,
    openid_qq: String,
    openid_weibo: String,
    org_id: String,
    phone: String,
    province: String,
    province_text: String,
    rank: String,
    raw_passwd: String,
    read_violation_notice: String,
    reg_from: String,
    remember: Long,
    sign_img: String,
    status: String,
    sub: String,
    title: String,
    token: String,
    unionid_weixin: String,
    update_time: String
  ) -> T): Query<T> = Query(-1709596217, arrayOf("UserSession"), driver, "user_session.sq",
      "getUserSession",
      "SELECT UserSession.pk, UserSession.id, UserSession.account, UserSession.avatar, UserSession.birthday, UserSession.carsi, UserSession.city, UserSession.city_text, UserSession.college_id, UserSession.create_time, UserSession.degree, UserSession.education, UserSession.email, UserSession.english_name, UserSession.exp, UserSession.face_recognition_id, UserSession.gender, UserSession.identified, UserSession.identify, UserSession.interests, UserSession.intro, UserSession.is_assistant, UserSession.is_identify, UserSession.is_overseas_student, UserSession.is_teacher, UserSession.last_edit_pwd_time, UserSession.last_login_time, UserSession.login_host, UserSession.major_id, UserSession.name, UserSession.nick, UserSession.openid, UserSession.openid_qq, UserSession.openid_weibo, UserSession.org_id, UserSession.phone, UserSession.province, UserSession.province_text, UserSession.rank, UserSession.raw_passwd, UserSession.read_violation_notice, UserSession.reg_from, UserSession.remember, UserSession.sign_img, UserSession.status, UserSession.sub, UserSession.title, UserSession.token, UserSession.unionid_weixin, UserSession.update_time FROM UserSession WHERE pk = 1") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getLong(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      cursor.getString(19)!!,
      cursor.getString(20)!!,
      cursor.getLong(21)!!,
      cursor.getLong(22)!!,
      cursor.getString(23)!!,
      cursor.getLong(24)!!,
      cursor.getString(25)!!,
      cursor.getString(26)!!,
      cursor.getString(27)!!,
      cursor.getString(28)!!,
      cursor.getString(29)!!,
      cursor.getString(30)!!,
      cursor.getString(31)!!,
      cursor.getString(32)!!,
      cursor.getString(33)!!,
      cursor.getString(34)!!,
      cursor.getString(35)!!,
      cursor.getString(36)!!,
      cursor.getString(37)!!,
      cursor.getString(38)!!,
      cursor.getString(39)!!,
      cursor.getString(40)!!,
      cursor.getString(41)!!,
      cursor.getLong(42)!!,
      cursor.getString(43)!!,
      cursor.getString(44)!!,
      cursor.getString(45)!!,
      cursor.getString(46)!!,
      cursor.getString(47)!!,
      cursor.getString(48)!!,
      cursor.getString(49)!!
    )
  }

  /**
   * Maps each row straight into a UserSession. Arguments pass by position and most are String, so
   * swapping two of them would still compile but fill the wrong fields. The lambda order must stay
   * aligned with both the mapper signature and the UserSession constructor.
   */
  public fun getUserSession(): Query<UserSession> = getUserSession { pk, id, account, avatar,
      birthday, carsi, city, city_text, college_id, create_time, degree, education, email,
      english_name, exp, face_recognition_id, gender, identified, identify, interests, intro,
      is_assistant, is_identify, is_overseas_student, is_teacher, last_edit_pwd_time,
      last_login_time, login_host, major_id, name, nick, openid, openid_qq, openid_weibo, org_id,
      phone, province, province_text, rank, raw_passwd, read_violation_notice, reg_from, remember,
      sign_img, status, sub, title, token, unionid_weixin, update_time ->
    UserSession(
      pk,
      id,
      account,
      avatar,
      birthday,
      carsi,
      city,
      city_text,
      college_id,
      create_time,
      degree,
      education,
      email,
      english_name,
      exp,
      face_recognition_id,
      gender,
      identified,
      identify,
      interests,
      intro,
      is_assistant,
      is_identify,
      is_overseas_student,
      is_teacher,
      last_edit_pwd_time,
      last_login_time,
      login_host,
      major_id,
      name,
      nick,
      openid,
      openid_qq,
      openid_weibo,
      org_id,
      phone,
      province,
      province_text,
      rank,
      raw_passwd,
      read_violation_notice,
      reg_from,
      remember,
      sign_img,
      status,
      sub,
      title,
      token,
      unionid_weixin,
      update_time
    )
  }

  /**
   * Takes every column except pk, which is fixed to 1 in the SQL, so a call always targets the
   * same single row. INSERT OR REPLACE removes any existing pk 1 row and inserts this one in its
   * place. Every field must therefore be supplied, because nothing from the old row is kept.
   * Returns the count the driver reports for the statement.
   */
  public suspend fun updateUserSession(
    id: String,
    account: String,
    avatar: String,
    birthday: String,
    carsi: String,
    city: String,
    city_text: String,
    college_id: String,
    create_time: String,
    degree: String,
    education: String,
    email: String,
    english_name: String,
    exp: Long,
    face_recognition_id: String,
    gender: String,
    identified: String,
    identify: String,
    interests: String,
    intro: String,
    is_assistant: Long,
    is_identify: Long,
    is_overseas_student: String,
    is_teacher: Long,
    last_edit_pwd_time: String,
    last_login_time: String,
    login_host: String,
    major_id: String,
    name: String,
    nick: String,
    openid: String,
    openid_qq: String,
    openid_weibo: String,
    org_id: String,
    phone: String,
    province: String,
    province_text: String,
    rank: String,
    raw_passwd: String,
    read_violation_notice: String,
    reg_from: String,
    remember: Long,
    sign_img: String,
    status: String,
    sub: String,
    title: String,
    token: String,
    unionid_weixin: String,
    update_time: String
  ): Long {
    // The statement declares 49 parameters for 50 columns because pk is the literal 1, not a
    // placeholder. As a result, bind index = column position minus one. For example, exp is column
    // 14 in the INSERT list and is bound at index 13.
    val result = driver.execute(1855446992, """
    |INSERT OR REPLACE INTO UserSession (pk, id, account, avatar, birthday, carsi, city, city_text, college_id, create_time, degree, education, email, english_name, exp, face_recognition_id, gender, identified, identify, interests, intro, is_assistant, is_identify, is_overseas_student, is_teacher, last_edit_pwd_time, last_login_time, login_host, major_id, name, nick, openid, openid_qq, openid_weibo, org_id, phone, province, province_text, rank, raw_passwd, read_violation_notice, reg_from, remember, sign_img, status, sub, title, token, unionid_weixin, update_time)
    |VALUES (1, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 49) {
      // Binder order must follow the column list after pk. Inserting or removing a column without
      // shifting every later index would write values into the wrong columns.
      bindString(0, id)
      bindString(1, account)
      bindString(2, avatar)
      bindString(3, birthday)
      bindString(4, carsi)
      bindString(5, city)
      bindString(6, city_text)
      bindString(7, college_id)
      bindString(8, create_time)
      bindString(9, degree)
      bindString(10, education)
      bindString(11, email)
      bindString(12, english_name)
      // The Long bindings (exp, is_assistant, is_identify, is_teacher, remember) match the
      // positions the reader fetches with getLong. Their types must stay consistent with that
      // reader.
      bindLong(13, exp)
      bindString(14, face_recognition_id)
      bindString(15, gender)
      bindString(16, identified)
      bindString(17, identify)
      bindString(18, interests)
      bindString(19, intro)
      bindLong(20, is_assistant)
      bindLong(21, is_identify)
      bindString(22, is_overseas_student)
      bindLong(23, is_teacher)
      bindString(24, last_edit_pwd_time)
      bindString(25, last_login_time)
      bindString(26, login_host)
      bindString(27, major_id)
      bindString(28, name)
      bindString(29, nick)
      bindString(30, openid)
      bindString(31, openid_qq)
      bindString(32, openid_weibo)
      bindString(33, org_id)
      bindString(34, phone)
      bindString(35, province)
      bindString(36, province_text)
      bindString(37, rank)
      bindString(38, raw_passwd)
      bindString(39, read_violation_notice)
      bindString(40, reg_from)
      bindLong(41, remember)
      bindString(42, sign_img)
      bindString(43, status)
      bindString(44, sub)
      bindString(45, title)
      bindString(46, token)
      bindString(47, unionid_weixin)
      bindString(48, update_time)
    }.await()
    // Runs only after await returns, so listening queries re-read data that is already written.
    // The table name emitted must match the one getUserSession registered, or live readers would
    // not refresh.
    notifyQueries(1855446992) { emit ->
      emit("UserSession")
    }
    return result
  }

  /**
   * Removes only the pk 1 row. If no such row exists, the statement affects nothing and returns 0,
   * but listeners are still notified.
   */
  public suspend fun deleteUserSession(): Long {
    // Has no placeholders, so it passes a parameter count of 0 and no binder.
    val result = driver.execute(-1201794642, """DELETE FROM UserSession WHERE pk = 1""", 0).await()
    // Notifies "UserSession" the same way updateUserSession does, so observers of getUserSession
    // see the row disappear.
    notifyQueries(-1201794642) { emit ->
      emit("UserSession")
    }
    return result
  }
}
