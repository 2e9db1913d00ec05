/*
 * Event payload that carries a single phone number as a plain string.
 */
package com.tencent.wemeet.module.login.activity

data class PhoneNumberEvent(val phoneNumber:String)
