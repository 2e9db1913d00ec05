"""The older program's paths (oblavio/...) for log-in by code, passwords and account binding, the user's profile fields, schools/colleges/majors, real-name certification, certificates, resumes, push settings, the version check, answered in the shapes the older program's
models read, from the same server state as its neighbours. oblavio.py adds ROUTES to its own."""

import base64
import binascii
import re
import secrets
import time

import oblavio

server = None  # set by bind(): the server module (its helpers and ApiError)


def bind(server_module):
    global server
    server = server_module


def setup(state):
    """This part's own state beside the shared one."""
    state.oblavio_push = {}         # uid -> {"close_course", "close_org", "close_platform", "close_message"}: "1" closed
    state.oblavio_resumes = []      # {"id", "uid", "type" (1 made by the user, 2 from the platform), "title", ...}
    state.oblavio_certificates = []  # {"id", "uid", "cid", "number", "create_time", "paper": the paper copy asked for}
    state.oblavio_face_records = []  # {"uid", "img", "create_time"}
    state.oblavio_uploads = {}      # url -> (file name, bytes) of the images posted to doc/upload/index
    # The student numbers the schools have on record (org id, number): a certification giving one of
    # them needs no photo of the student card. The seeded forms' numbers, and a few more.
    state.oblavio_roster = {(str(f.get("org_id")), str(f.get("user_no"))) for f in state.certifications.values()}
    state.oblavio_roster |= {("1", "2024001"), ("1", "2024004"), ("2", "2025001")}
    first = min(state.users) if state.users else None
    if first is not None:
        # The first seed user has a résumé the internship platform made for them.
        state.oblavio_resumes.append({"id": 1, "uid": first, "type": 2, "title": "实习简历", "filename": "resume.pdf",
                                      "head": "", "create_time": "2026-01-01 00:00:00",
                                      "update_time": "2026-01-01 00:00:00"})


def _take_code(h, account, code):
    server.take_code(h, (account or "").strip(), (code or "").strip())


# ---------------------------------------------------------------- log-in, password, third-party accounts
# Kinds of code (the type field of oblavio/send_code and oblavio/get_code): 11 log-in by code.
CODE_LOGIN = "11"


def _new_account(h, account, code, password=""):
    """A new account made by a code sent to it (log-in by code, binding a third-party account):
    made as oblavio/register makes one; with no password when none is given."""
    server.register(h, {"account": account, "code": code, "password": password or secrets.token_hex(8)})
    user = h.state.user_by_account(account)
    if not password:
        user["password"] = ""
    return user


def login_by_code(h, p):
    """oblavio/login_by_code: the account and the code last sent to it (the machine check was done
    when the code was sent). An account not yet known is made, with no password (the app then asks
    for one); a frozen one is refused."""
    account, code = (p.get("account") or "").strip(), (p.get("code") or "").strip()
    if not account or not code or h.state.codes.get(account) != code:
        raise server.ApiError("验证码错误")
    user = h.state.user_by_account(account) or _new_account(h, account, code)
    h.state.codes.pop(account, None)
    return oblavio._user_json(h, user, server.issue_token(h.state, user))


def check_user_pwd(h, p):
    """oblavio/check_user_pwd?account=: whether the account has a password."""
    user = h.state.user_by_account((p.get("account") or "").strip())
    return bool(user and user.get("password"))


def set_pwd(h, p):
    """oblavio/set_pwd: the signed-in user's first password (sent Base64-encoded)."""
    user = h.user()
    try:
        password = base64.b64decode(p.get("password") or "", validate=True).decode("utf-8")
    except (binascii.Error, UnicodeDecodeError):
        raise server.ApiError("密码格式不正确")
    if len(password) < 6:
        raise server.ApiError("密码至少 6 位")
    user["password"] = password
    auth = h.headers.get("Authorization", "")
    return {"passwd": "", "token": auth[7:].strip() if auth.startswith("Bearer ") else ""}


def _bound_user(h, kind, open_id):
    return next((u for u in h.state.users.values() if open_id and (u.get("binds") or {}).get(kind) == open_id), None)


def _kind(p):
    kind = (p.get("type") or "").strip()
    if kind not in ("qq", "weixin"):
        raise server.ApiError("不支持的登录方式")
    return kind


def check_user_bind(h, p):
    """oblavio/check_user_bind?open_id=&type=: a new token of the account a QQ or WeChat id is bound
    to, or none."""
    user = _bound_user(h, _kind(p), (p.get("open_id") or "").strip())
    return {"token": server.issue_token(h.state, user) if user else None}


def check_account(h, p):
    return {"exists": h.state.user_by_account((p.get("account") or "").strip()) is not None}


def bind_account_by_code(h, p):
    """oblavio/bind_account_by_code: binds a QQ or WeChat id to the account the code was sent to
    (made first, with the password given, when it is new); answers its token."""
    kind, open_id = _kind(p), (p.get("open_id") or "").strip()
    account, code = (p.get("account") or "").strip(), (p.get("code") or "").strip()
    if not open_id:
        raise server.ApiError("授权失败")
    if _bound_user(h, kind, open_id) is not None:
        raise server.ApiError("该账号已绑定其他用户")
    user = h.state.user_by_account(account)
    if user is None:
        user = _new_account(h, account, code, p.get("password") or "")
    _take_code(h, account, code)
    user.setdefault("binds", {})[kind] = open_id
    return {"token": server.issue_token(h.state, user)}


def bind_third(h, p):
    """oblavio/bind: binds a QQ or WeChat id to the signed-in user."""
    user, kind, open_id = h.user(), _kind(p), (p.get("open_id") or "").strip()
    other = _bound_user(h, kind, open_id)
    if not open_id or (other is not None and other is not user):
        raise server.ApiError("该账号已绑定其他用户")
    user.setdefault("binds", {})[kind] = open_id
    return server.Envelope(None, "绑定成功")


def un_bind(h, p):
    user, kind = h.user(), _kind(p)
    if not (user.get("binds") or {}).pop(kind, None):
        raise server.ApiError("尚未绑定")
    return server.Envelope(None, "解绑成功")


def get_code(h, p):
    """oblavio/get_code: a code to an account of the signed-in user's screens (changing or clearing
    a phone, binding a mail, closing the account); debug/code shows it."""
    account = (p.get("account") or "").strip()
    if not account:
        raise server.ApiError("请输入手机号或邮箱")
    h.state.codes[account] = "%06d" % secrets.randbelow(1000000)
    return True


def frozen(h, p):
    """oblavio/frozen: closes the signed-in account with the code sent to it."""
    server.cancel_account(h, {"code": p.get("code"), "status": "2"})
    return None


def check_password(h, p):
    server.verify_password(h, p)
    return None


def modify_password(h, p):
    if len(p.get("password") or "") < 6:
        raise server.ApiError("密码至少 6 位")
    server.modify_password(h, {"pass": p.get("old_password"), "newpass": p.get("password")})
    return None


def modify_account(h, p):
    """oblavio/modify_account: a new phone or mail for the signed-in user, with the code sent to it."""
    server.change_account(h, p)
    return None


def setting_email(h, p):
    server.bind_email(h, p)
    return None


def clear_phone(h, p):
    """oblavio/clear_phone: unbinds the signed-in user's phone with the code sent to it; the mail
    stays the account."""
    user = h.user()
    phone = user.get("phone") or (user["account"] if user["account"].isdigit() else "")
    if not phone:
        raise server.ApiError("未绑定手机号")
    if not user.get("email"):
        raise server.ApiError("请先绑定邮箱")
    _take_code(h, phone, p.get("code"))
    user["phone"] = ""
    if user["account"] == phone:
        user["account"] = user["email"]
    return server.Envelope(None, "解绑成功")


# ---------------------------------------------------------------- the user's fields
def _saved(h):
    """The profile screens toast the answer's msg."""
    return server.Envelope(None, "修改成功")


def update_nick(h, p):
    nick = (p.get("nick") or "").strip()
    if not nick:
        raise server.ApiError("昵称不能为空")
    if len(nick) > 20:
        raise server.ApiError("昵称最多 20 个字")
    h.user()["nick"] = nick
    return _saved(h)


def update_gender(h, p):
    gender = str(p.get("gender") or "")
    if gender not in ("0", "1", "2"):
        raise server.ApiError("性别不正确")
    h.user()["gender"] = gender
    return _saved(h)


def update_birthday(h, p):
    birthday = (p.get("birthday") or "").strip()
    if not re.fullmatch(r"\d{4}-\d{2}-\d{2}", birthday):
        raise server.ApiError("日期格式不正确")
    if birthday > time.strftime("%Y-%m-%d"):
        raise server.ApiError("生日不能晚于今天")
    h.user()["birthday"] = birthday
    return _saved(h)


def update_avatar(h, p):
    avatar = (p.get("avatar") or "").strip()
    if avatar not in h.state.oblavio_uploads:
        raise server.ApiError("请先上传头像")
    h.user()["avatar"] = avatar
    return _saved(h)


def upload_image(h, p):
    """doc/upload/index: an image (imgfile) of the signed-in user, kept under a new address."""
    h.user()
    name, data = h.files.get("imgfile", ("", b""))
    if not data:
        raise server.ApiError("文件为空")
    url = "doc/upload/%s/%d/%s" % (p.get("type") or "common", h.state.new_id(), name)
    h.state.oblavio_uploads[url] = (name, data)
    return {"url": url, "res_code": "0"}


def face_record(h, p):
    """oblavio/face_recognition_record: a face photo uploaded before (doc/upload/index) is kept as the
    user's record."""
    user, img = h.user(), (p.get("img") or "").strip()
    if img not in h.state.oblavio_uploads:
        raise server.ApiError("上传失败：图片不存在")
    h.state.oblavio_face_records.append({"uid": user["id"], "img": img, "create_time": server.now()})
    return None


# ---------------------------------------------------------------- schools and certification
def schools(h, p):
    return [{"id": o["id"], "name": o["name"], "identify_method": int(o.get("identify_method") or 1)}
            for o in h.state.orgs]


def colleges(h, p):
    return server.colleges(h, {"id": p.get("school_id")})


def majors(h, p):
    return server.majors(h, {"id": p.get("college_id")})


def check_user_no_exist(h, p):
    """oblavio/check_user_no_exist?org_id=&user_no=: whether the school has the number on record; the
    answer is in the envelope's status."""
    known = (str(p.get("org_id") or ""), (p.get("user_no") or "").strip()) in h.state.oblavio_roster
    return server.Envelope(None, "success", status=known)


def _name(items, key):
    return next((x["name"] for x in items if str(x["id"]) == str(key)), "")


def auth_info(h, p):
    """oblavio/get_auth_info: the user's certifications with the form sent (names of school, college
    and major, the number, the review state and its reason)."""
    user = h.user()
    form = h.state.certifications.get(user["id"], {})
    org = next((o for o in h.state.orgs if str(o["id"]) == str(form.get("org_id"))), {})
    out = []
    for i, x in enumerate(user.get("identiInfo", [])):
        def text(key):
            return str(form[key]) if form.get(key) not in (None, "") else None
        out.append({"id": str(i + 1), "uid": user["id"], "name": form.get("name") or user.get("name"),
                    "gender": str(form.get("gender") or user.get("gender") or "0"), "title": "",
                    "identify": int(x["identify"]), "identify_from": "app",
                    "identify_card": form.get("identify_card") or "", "user_no": text("user_no"),
                    "org_id": text("org_id"), "college_id": text("college_id"), "major_id": text("major_id"),
                    "org": org.get("name"), "college": _name(h.state.colleges, form.get("college_id")),
                    "major": _name(h.state.majors, form.get("major_id")), "join_year": "", "learn_years": "",
                    "status": int(x["status"]), "reason": x.get("reason"), "reg_time": "",
                    "create_time": form.get("create_time", ""), "update_time": form.get("update_time", ""),
                    "identify_text": "学生" if str(x["identify"]) == "10" else "教师", "school": org.get("name", ""),
                    "identify_method": int(org.get("identify_method") or 1)})
    return out


def auth_submit(h, p):
    """oblavio/auth_submit: the student certification form. A number the school has on record needs
    no photo of the student card; a mail or phone given with it (the user had none) comes with the
    code sent to it and is bound. The certification is then under review (30) until decided."""
    user = h.user()
    for key, message in (("name", "请输入姓名"), ("user_no", "请输入学号"), ("org_id", "请选择学校")):
        if str(p.get(key) or "").strip() in ("", "0"):
            raise server.ApiError(message)
    org = next((o for o in h.state.orgs if str(o["id"]) == str(p["org_id"])), None)
    if org is None:
        raise server.ApiError("学校不存在")
    college = next((c for c in h.state.colleges if str(c["id"]) == str(p.get("college_id"))), None)
    major = next((m for m in h.state.majors if str(m["id"]) == str(p.get("major_id"))), None)
    if college is not None and str(college["org_id"]) != str(org["id"]) \
            or major is not None and (college is None or str(major["college_id"]) != str(college["id"])):
        raise server.ApiError("院系或专业不属于该学校")
    known = (str(org["id"]), p["user_no"].strip()) in h.state.oblavio_roster
    if not known and not (p.get("identify_card") or "").strip():
        raise server.ApiError("请上传认证证件照片")
    account = (p.get("email_or_phone") or "").strip()
    if account:
        if h.state.user_by_account(account) not in (None, user):
            raise server.ApiError("该账号已被使用")
        _take_code(h, account, p.get("vcode"))
        user["email" if "@" in account else "phone"] = account
    h.state.certifications[user["id"]] = {
        "name": p["name"].strip(), "gender": str(p.get("gender") or ""), "user_no": p["user_no"].strip(),
        "org_id": org["id"], "college_id": college["id"] if college else "", "major_id": major["id"] if major else "",
        "identify_card": (p.get("identify_card") or "").strip(), "self": str(p.get("self") or ""),
        "create_time": server.now(), "update_time": server.now()}
    user["identiInfo"] = [i for i in user.get("identiInfo", []) if str(i["identify"]) != "10"]
    user["identiInfo"].append({"identify": "10", "status": "30"})
    return None


def remove_auth(h, p):
    server.cancel_auth(h, p)
    return None


def auth_edit(h, p):
    """oblavio/auth_edit: another college or major of the school of an approved certification."""
    user = h.user()
    form = h.state.certifications.get(user["id"])
    if form is None or not any(str(i["identify"]) == "10" and str(i["status"]) == "10" for i in user.get("identiInfo", [])):
        raise server.ApiError("认证通过后才能修改")
    college = next((c for c in h.state.colleges if str(c["id"]) == str(p.get("college_id"))
                    and str(c["org_id"]) == str(form["org_id"])), None)
    major = next((m for m in h.state.majors if college and str(m["id"]) == str(p.get("major_id"))
                  and str(m["college_id"]) == str(college["id"])), None)
    if college is None or major is None:
        raise server.ApiError("院系或专业不属于该学校")
    form.update(college_id=college["id"], major_id=major["id"], update_time=server.now())
    return None


def debug_review(h, p):
    """For tests: decides the student certification of an account under review: status 10 (approved:
    its number joins the school's records, the user counts as certified) or 40 (refused, with a
    reason)."""
    user = h.state.user_by_account(p.get("account", ""))
    status = str(p.get("status", ""))
    entry = next((i for i in (user or {}).get("identiInfo", []) if str(i["identify"]) == "10"), None)
    if entry is None or str(entry["status"]) != "30" or status not in ("10", "40"):
        raise server.ApiError("没有待审核的认证")
    entry["status"], entry["reason"] = status, p.get("reason", "") if status == "40" else ""
    if status == "10":
        user["isIdentify"] = user["isStudentIdentify"] = True
        form = h.state.certifications[user["id"]]
        h.state.oblavio_roster.add((str(form["org_id"]), str(form["user_no"])))
    return entry


# ---------------------------------------------------------------- certificates
def _certificate_json(h, user, c):
    course = h.state.courses.get(c["cid"], {})
    paper = c.get("paper")
    return {"id": c["id"], "number": c["number"], "uid": str(user["id"]), "uname": user.get("name", ""),
            "phone": (paper or {}).get("phone") or user.get("phone") or "", "relation_id": c["cid"], "type": 1,
            "name": course.get("name", ""), "url": "", "status": "1", "opt_uid": "", "create_time": c["create_time"],
            "update_time": (paper or {}).get("create_time") or c["create_time"], "paper_id": 1 if paper else 0,
            "paper_status": "10" if paper else "0", "type_name": "课程证书"}


def certificate(h, p):
    """oblavio/certificate: the signed-in user's certificates (issued by debug/oblavio_certificate)."""
    user = h.user()
    return [_certificate_json(h, user, c) for c in h.state.oblavio_certificates if c["uid"] == user["id"]]


def apply_certificate(h, p):
    """oblavio/apply_certificate: a paper copy of one of the user's certificates, sent to the address
    given (asked for once)."""
    user = h.user()
    cert = next((c for c in h.state.oblavio_certificates if c["uid"] == user["id"] and str(c["id"]) == str(p.get("id"))), None)
    if cert is None:
        raise server.ApiError("证书不存在")
    if cert.get("paper"):
        raise server.ApiError("已申请过纸质证书")
    if not re.fullmatch(r"1\d{10}", (p.get("phone") or "").strip()):
        raise server.ApiError("请输入正确的手机号")
    if not re.fullmatch(r"\d{17}[\dXx]", (p.get("card_id") or "").strip()):
        raise server.ApiError("请输入正确的身份证号")
    if not (p.get("address") or "").strip():
        raise server.ApiError("请输入详细地址")
    cert["paper"] = {k: p.get(k, "") for k in ("card_id", "phone", "province_id", "city_id", "address", "remark")}
    cert["paper"]["create_time"] = server.now()
    return None


def debug_certificate(h, p):
    """For tests: issues the account a certificate of a course it is enrolled in."""
    user = h.state.user_by_account(p.get("account", ""))
    course = h.course(p.get("cid"))
    if user is None or course["id"] not in (user.get("courses") or []):
        raise server.ApiError("未参加该课程")
    cert = {"id": len(h.state.oblavio_certificates) + 1, "uid": user["id"], "cid": course["id"],
            "number": "C%06d" % h.state.new_id(), "create_time": server.now()}
    h.state.oblavio_certificates.append(cert)
    return cert


# ---------------------------------------------------------------- résumés
def _resume_json(r):
    url = "app/html/resume/%d" % r["id"]
    return dict({k: v for k, v in r.items() if k != "uid"}, uid=str(r["uid"]), url=url,
                edit_url=url + "/edit" if r["type"] == 1 else "")


def resume_list(h, p):
    """oblavio/resume_list?page=: the user's résumés, newest first, a page at a time, with the
    address of the page that makes a new one."""
    uid = h.user()["id"]
    mine = sorted((r for r in h.state.oblavio_resumes if r["uid"] == uid), key=lambda r: -r["id"])
    chunk, page = oblavio._page(mine, p.get("page"), 10)
    return {"create_url": "app/html/resume/create", "data": [_resume_json(r) for r in chunk], "page": page}


def _resume(h, p, kind=None):
    uid = h.user()["id"]
    r = next((r for r in h.state.oblavio_resumes if r["uid"] == uid and str(r["id"]) == str(p.get("id"))), None)
    if r is None or kind is not None and r["type"] != kind:
        raise server.ApiError("简历不存在")
    return r


def copy_resume(h, p):
    """oblavio/copy_resume: a copy of one of the user's résumés, which the user may edit."""
    r = _resume(h, p)
    h.state.oblavio_resumes.append(dict(r, id=max(x["id"] for x in h.state.oblavio_resumes) + 1, type=1,
                                        title=r["title"] + "（副本）", create_time=server.now(), update_time=server.now()))
    return None


def delete_platform_resume(h, p):
    h.state.oblavio_resumes.remove(_resume(h, p, 2))
    return None


def delete_own_resume(h, p):
    h.state.oblavio_resumes.remove(_resume(h, p, 1))
    return None


# ---------------------------------------------------------------- push settings, version
PUSH_KINDS = {"20": "close_course", "30": "close_org", "40": "close_platform", "50": "close_message"}


def _push(h):
    return h.state.oblavio_push.setdefault(h.user()["id"], {k: "0" for k in PUSH_KINDS.values()})


def get_push_setting(h, p):
    """oblavio/get_push_setting: which kinds of notice the user has closed ("1") or not ("0")."""
    return dict(_push(h))


def push_setting(h, p):
    """oblavio/push_setting: opens or closes one kind of notice (type 20 course, 30 school, 40
    platform, 50 messages)."""
    key = PUSH_KINDS.get(str(p.get("type") or ""))
    if key is None:
        raise server.ApiError("设置类型不正确")
    setting = _push(h)
    setting[key] = "0" if setting[key] == "1" else "1"
    return None


def app_version(h, p):
    """oblavio/get_app_version: the newest release (debug/release publishes one)."""
    v = h.state.app_version or {}
    return {"id": "1", "version": v.get("version", ""), "content": v.get("msg", ""), "platform": "android",
            "type": "2" if v.get("forceFlag") else "1", "min_version": v.get("version", "") if v.get("forceFlag") else "",
            "url": v.get("url", ""), "create_time": "", "update_time": ""}


ROUTES = {
    "oblavio/login_by_code": login_by_code,
    "oblavio/check_user_pwd": check_user_pwd,
    "oblavio/set_pwd": set_pwd,
    "oblavio/check_user_bind": check_user_bind,
    "oblavio/check_account": check_account,
    "oblavio/bind_account_by_code": bind_account_by_code,
    "oblavio/get_schools": schools,
    "oblavio/get_colleges": colleges,
    "oblavio/get_majors": majors,
    "oblavio/get_code": get_code,
    "oblavio/frozen": frozen,
    "oblavio/update_user_info_birthday": update_birthday,
    "oblavio/update_user_info_avatar": update_avatar,
    "oblavio/update_user_info_nick": update_nick,
    "oblavio/update_user_info_gender": update_gender,
    "oblavio/get_auth_info": auth_info,
    "oblavio/remove_auth": remove_auth,
    "oblavio/auth_edit": auth_edit,
    "oblavio/check_user_no_exist": check_user_no_exist,
    "oblavio/auth_submit": auth_submit,
    "oblavio/clear_phone": clear_phone,
    "oblavio/check_password": check_password,
    "oblavio/modify_password": modify_password,
    "oblavio/modify_account": modify_account,
    "oblavio/bind": bind_third,
    "oblavio/un_bind": un_bind,
    "oblavio/certificate": certificate,
    "oblavio/apply_certificate": apply_certificate,
    "oblavio/copy_resume": copy_resume,
    "oblavio/resume_list": resume_list,
    "oblavio/delete_resume_for_platform": delete_platform_resume,
    "oblavio/delete_resume_for_user_create": delete_own_resume,
    "oblavio/setting_email": setting_email,
    "oblavio/get_app_version": app_version,
    "oblavio/get_push_setting": get_push_setting,
    "oblavio/push_setting": push_setting,
    "oblavio/face_recognition_record": face_record,
    "doc/upload/index": upload_image,
    "debug/oblavio_review": debug_review,
    "debug/oblavio_certificate": debug_certificate,
}
