"""The older program's paths (oblavio/...): the same server state as the Compose program's backend
(accounts, tokens, courses, orgs, categories), answered in the shapes the older program's models
read. server.py adds ROUTES to its own table; each handler takes (handler, params) and returns
the envelope's data (code 1 for success, as the older program checks)."""

import json
import os
import secrets
import time

# Set by bind() from server.py (which runs as __main__): its error and envelope types, token issuer
# and the module itself (for the account paths both programs share).
ApiError = Envelope = issue_token = server = None


def _page(items, page, size):
    page, size = max(int(page or 1), 1), max(int(size or 10), 1)
    total = len(items)
    pages = max((total + size - 1) // size, 1)
    chunk = items[(page - 1) * size: page * size]
    return chunk, {"start": (page - 1) * size, "end": (page - 1) * size + len(chunk), "pages": pages,
                   "total": total, "size": size, "cur": page}


def _user_json(h, user, token=None):
    identi = [{"id": str(i), "uid": str(user["id"]), "name": user.get("name", ""), "gender": str(user.get("gender", "")),
               "title": "", "identify": int(x.get("identify") or 0), "identify_from": "", "identify_card": "",
               "user_no": "", "org_id": "", "college_id": "", "major_id": "", "org": "", "college": "",
               "major": "", "join_year": "", "learn_years": "", "status": int(x.get("status") or 0), "reason": "",
               "reg_time": "", "create_time": "", "update_time": "", "identify_text": "", "school": ""}
              for i, x in enumerate(user.get("identiInfo", []))]
    data = {"id": str(user["id"]), "account": user["account"], "email": user.get("email") or "",
            "phone": user.get("phone") or (user["account"] if user["account"].isdigit() else ""),
            "rawPhone": user.get("phone") or (user["account"] if user["account"].isdigit() else ""),
            "nick": user.get("nick") or user.get("name", ""), "name": user.get("name", ""),
            "avatar": user.get("avatar") or "", "gender": int(user.get("gender") or 0),
            "birthday": user.get("birthday") or "", "province": user.get("province") or "",
            "city": user.get("city") or "", "province_text": user.get("province") or "",
            "city_text": user.get("city") or "", "interests": [], "status": "1", "reg_from": "app",
            "openid": "", "unionid_weixin": "", "openid_qq": "", "openid_weibo": "",
            "is_identify": bool(user.get("isIdentify")), "identiInfo": identi,
            "bind_qq": "qq" in (user.get("binds") or {}), "bind_weixin": "weixin" in (user.get("binds") or {})}
    if token is not None:
        # The log-in answer (LoginData) reads interests as a text, the user info (AccountInfo) as a list.
        data.update({"token": token, "interests": "", "identified": 1 if user.get("isIdentify") else 0,
                     "is_teacher": False, "is_assistant": False, "remember": True,
                     "exp": int(time.time()) + 7 * 24 * 3600})
    return data


def send_page(h):
    """GET app/html/afscheck: the machine check page the older program opens before a log-in. The
    real check is an outside captcha service; here opening the page is the check: the server
    issues a session, token and signature, which the page hands to the app through its bridge
    call jsCallOc (declared in a JSON block for the app's web view stand-in, which runs no script)
    and which oblavio/login accepts once. True when the request was this page (or a page of one of
    the parts: notes, threads, a good's page)."""
    from urllib.parse import urlparse
    if any(part.send_page(h) for part in _PARTS if hasattr(part, "send_page")):
        return True
    if [x.lower() for x in urlparse(h.path).path.strip("/").split("/")] != ["app", "html", "afscheck"]:
        return False
    session = "afs-" + secrets.token_hex(8)
    h.state.oblavio_afs[session] = (secrets.token_hex(12), secrets.token_hex(12))
    token, sig = h.state.oblavio_afs[session]
    message = json.dumps([{"method": "jsCallOc",
                           "params": {"afs_sessionId": session, "afs_token": token, "afs_sig": sig}}])
    page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>人机验证</title></head><body>"
           "<p>验证通过</p>"
           "<script type=\"application/json\" id=\"bridge-messages\">%s</script>"
           "<script>JSON.parse(document.getElementById('bridge-messages').textContent).forEach("
           "function (x) { window.android && window.android[x.method](JSON.stringify(x.params)); });"
           "</script></body></html>") % message.replace("</", "<\\/")
    h.send_html(200, page)
    return True


def take_afs(h, p):
    """A machine check's values are good once, and only as the server issued them."""
    issued = h.state.oblavio_afs.pop(p.get("afs_session_id") or "", None)
    if issued is None or issued != (p.get("afs_token"), p.get("afs_sig")):
        raise ApiError("人机验证失败，请重试")


def login(h, p):
    """oblavio/login: account and password of a seed or registered account, with the values of a
    machine check (app/html/afscheck); answers the user with a new token."""
    take_afs(h, p)
    user = h.state.user_by_account(p.get("account", ""))
    if user is None or user["password"] != p.get("password"):
        raise ApiError("账号或密码错误")
    return _user_json(h, user, issue_token(h.state, user))


def user_info(h, p):
    return _user_json(h, h.user())


# The kinds of code the older program asks for (its type field): registering, finding a password.
CODE_REGISTER, CODE_FORGET = "10", "20"


def send_code(h, p):
    """oblavio/send_code: after a machine check, a code to a new account (register) or to an
    existing one (password reset); kept like the Compose program's codes (debug/code shows it)."""
    take_afs(h, p)
    account, kind = (p.get("account") or "").strip(), str(p.get("type", ""))
    if not account:
        raise ApiError("请输入手机号或邮箱")
    known = h.state.user_by_account(account) is not None
    if kind == CODE_REGISTER and known:
        raise ApiError("该账号已注册")
    if kind == CODE_FORGET and not known:
        raise ApiError("账号不存在")
    h.state.codes[account] = "%06d" % secrets.randbelow(1000000)
    return True


def check_code(h, p):
    """oblavio/check_code: the code last sent to the account."""
    server.check_code(h, p)
    return True


def register(h, p):
    """oblavio/register: the same account the Compose program registers (account, password, code)."""
    return server.register(h, p)


def update_user_info(h, p):
    """oblavio/update_user_info: nickname, birthday, gender (0 unset, 1 man, 2 woman) and avatar of
    the signed-in user; an empty value leaves that field as it was."""
    user = h.user()
    if p.get("nick"):
        user["nick"] = p["nick"]
    if p.get("birthday"):
        user["birthday"] = p["birthday"]
    if str(p.get("gender") or "0") != "0":
        user["gender"] = str(p["gender"])
    if p.get("avatar"):
        user["avatar"] = p["avatar"]
    return True


def feedback_types(h, p):
    """oblavio/feed_back_constants: the question types a feedback can be filed under."""
    return {"types": list(h.state.oblavio_feedback_types), "from": ["Android", "iOS"]}


def update_place(h, p):
    """oblavio/update_user_info_place: the signed-in user's province and city, by their region ids (the
    app's place picker's table, src/main/assets/oblavio/province.json); kept by name."""
    user = h.user()
    regions = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "..", "src", "main", "assets",
                           "oblavio", "province.json")
    with open(regions, encoding="utf-8") as f:
        provinces = json.load(f)
    province = next((x for x in provinces if str(x["id"]) == str(p.get("province"))), None)
    city = next((c for c in (province or {}).get("city", []) if str(c["id"]) == str(p.get("city"))), None)
    if province is None or city is None:
        raise ApiError("地区不存在")
    user["province"], user["city"] = province["name"], city["name"]
    return True


def faq_list(h, p):
    """oblavio/faq_list?theme=&page=: the common questions (those of one theme when given), a page at a
    time, with the themes grouped by kind for the filter."""
    theme = (p.get("theme") or "").strip()
    names = {t["theme"]: t["name"] for kind in h.state.oblavio_faq_kinds for t in kind["list"]}
    rows = [{"id": q["id"], "type": q["kind"], "theme": names.get(q["theme"], ""), "title": q["title"],
             "content": q["content"]} for q in h.state.oblavio_faqs if not theme or q["theme"] == theme]
    chunk, page = _page(rows, p.get("page"), 15)
    kinds = [{"type": k["type"], "list": [{"theme": t["theme"], "sel": t["theme"] == theme, "name": t["name"]}
                                          for t in k["list"]], "end": False} for k in h.state.oblavio_faq_kinds]
    return {"data": chunk, "page": page, "typeList": kinds}


def feedback_create(h, p):
    """oblavio/feedback_create: a feedback of the signed-in user, kept with the Compose program's."""
    user = h.user()
    if not (p.get("title") or "").strip() or not (p.get("content") or "").strip():
        raise ApiError("请填写标题和内容")
    h.state.feedback.append({"uid": user["id"], "title": p["title"], "content": p["content"],
                             "type": p.get("type", ""), "source": p.get("source", ""),
                             "create_time": time.strftime("%Y-%m-%d %H:%M:%S")})
    return True


def reset_password(h, p):
    """oblavio/reset_password: a new password for the account the code was sent to."""
    server.forget(h, dict(p, passwd=p.get("password", "")))
    return {"passwd": ""}


def refresh_token(h, p):
    user = h.user(required=False)
    if user is None:
        raise ApiError("未登录", code=401)
    auth = h.headers.get("Authorization", "")
    return {"token": auth[7:].strip() if auth.startswith("Bearer ") else "", "exp": int(time.time()) + 7 * 24 * 3600,
            "remember": True}


def logout(h, p):
    auth = h.headers.get("Authorization", "")
    h.state.tokens.pop(auth[7:].strip() if auth.startswith("Bearer ") else "", None)
    return None


def splash_ad(h, p):
    """oblavio/get_splash_ad?position=: the ads of a slot: the seed's advertisement when it has a
    picture, else none."""
    ad = h.state.advertisement or {}
    items = []
    if ad.get("image"):
        items.append({"activity1_id": "1", "activity1_img_url": ad["image"], "activity1_url": ad.get("url", ""),
                      "activity1_app_h5_url": ad.get("url", ""), "activity1_title": "", "activity1_type": "10"})
    return {p.get("position", "app_splash"): items}


def _course_card(c):
    return {"course_id": c["id"], "course_name": c["name"], "name": c["name"], "cover_img": c.get("cover_img", ""),
            "intro": c.get("intro", ""), "org_name": c.get("org_name", ""), "uname": c.get("uname", ""),
            "title": c.get("teacher_title", ""), "learn_hours": c.get("weeks", ""), "is_pay": "0",
            "cost_price": "0", "price": "0", "url": "app/course/id/%s" % c["id"], "uid": "", "package_id": 0}


def optical_list(h, p):
    courses = list(h.state.courses.values())
    return {"position_list": {"Optimal_bannerTop": [], "Optimal_bannerMid": [], "Optimal_bannerBottom": []},
            "recommend_hot_list": [_course_card(c) for c in courses],
            "recommend_good_list": [], "recommend_country_list": [],
            # The home guide's native entries (type "1"): the ending of the url picks the screen.
            "shortcut_list": [{"id": 1, "name": "实习", "type": "1", "url": "app/practice", "icon": "", "sort": "1",
                               "create_time": "", "update_time": ""},
                              {"id": 2, "name": "微专业", "type": "1", "url": "app/profession", "icon": "", "sort": "2",
                               "create_time": "", "update_time": ""}]}


def course_banner(h, p):
    return {"app_banner": [], "app_course": [], "app_discover": [], "app_credit": []}


def newest_video(h, p):
    """The course the user studied last (the first enrolled one), or none (course_id 0)."""
    user = h.user(required=False)
    if user and user.get("courses"):
        c = h.state.courses.get(user["courses"][0])
        if c:
            units = [u for ch in c.get("catalog", []) for u in ch.get("children", [])] if isinstance(c.get("catalog"), list) else []
            return {"course_id": c["id"], "name": c["name"], "section_name": units[0].get("name", "") if units and isinstance(units[0], dict) else ""}
    return {"course_id": 0, "name": "", "section_name": ""}


def check_email(h, p):
    """True when the user still has to bind an e-mail before studying."""
    user = h.user()
    return not user.get("email")


def _course_item(c):
    return {"id": c["id"], "org_id": str(c.get("org_id", "")), "name": c["name"], "uid": "", "uname": c.get("uname", ""),
            "cover_img": c.get("cover_img", ""), "org_name": c.get("org_name", ""), "star_num": "5",
            "category": str(c.get("category", "")), "tags": c.get("attribute_name", ""), "intro": c.get("intro", ""),
            "teaching_language": "中文", "pass_cycle_num": "0", "learn_cycle_num": "1", "end_cycle_num": "0",
            "title": c.get("teacher_title", ""), "app_h5_url": "app/course/id/%s" % c["id"],
            "cost_price": "0", "type": "20", "price": "0"}


def course_list(h, p):
    """oblavio/course_list_data: the catalogue, filtered by org (org_id) and by name of the org's
    school, a page at a time."""
    courses = sorted(h.state.courses.values(), key=lambda c: c["id"])
    org = p.get("org_id") or ""
    if org:
        name = next((o["name"] for o in h.state.orgs if str(o["id"]) == org), None)
        courses = [c for c in courses if c.get("org_name") == name]
    chunk, page = _page(courses, p.get("page"), p.get("page_size"))
    return {"data": [_course_item(c) for c in chunk], "page": page}


def _students(h, c):
    return sum(1 for u in h.state.users.values() if c["id"] in (u.get("courses") or []))


def hot_keyword(h, p):
    """oblavio/hot_keyword: the names of the courses most users are enrolled in, most first."""
    courses = sorted(h.state.courses.values(), key=lambda c: (-_students(h, c), c["id"]))
    return [c["name"] for c in courses[:8]]


def search_course_list(h, p):
    """oblavio/search_course_list?keyword=&page=: the courses whose name, school or teacher holds
    the keyword, a page at a time."""
    word = (p.get("keyword") or "").strip().lower()
    found = [c for c in sorted(h.state.courses.values(), key=lambda c: c["id"])
             if word and any(word in (c.get(k) or "").lower() for k in ("name", "org_name", "uname"))]
    chunk, page = _page(found, p.get("page"), p.get("page_size"))
    org_ids = {o["name"]: o["id"] for o in h.state.orgs}
    return {"data": [{"id": c["id"], "name": c["name"], "uname": c.get("uname", ""), "uid": 0,
                      "org_id": int(org_ids.get(c.get("org_name"), 0) or 0), "org_name": c.get("org_name", ""),
                      "title": c.get("teacher_title", ""), "cover_img": c.get("cover_img", ""),
                      "intro": c.get("intro", ""), "tags": c.get("attribute_name", ""), "star_num": "5",
                      "student_num": _students(h, c), "newest_student_num": 0, "pass_cycle_num": 0,
                      "end_cycle_num": 0, "learn_cycle_num": 1, "category": int(c.get("category") or 0),
                      "online_time": "", "type": "20", "app_h5_url": "app/course/id/%s" % c["id"],
                      "cost_price": "0", "price": "0"} for c in chunk], "page": page}


def org_list(h, p):
    return [{"id": o["id"], "name": o["name"]} for o in h.state.orgs]


def categories(h, p):
    cats = []
    for c in h.state.categories:
        cats.append({"id": int(c["id"]), "parent": "0", "name": c["name"], "icon_class": "", "sort": "", "_level": 1,
                     "children": [{"id": str(x["id"]), "parent": str(c["id"]), "name": x["name"], "icon_class": "",
                                   "sort": "", "_level": 2} for x in c.get("children", [])]})
    return {"course_package_type": [{"id": 10, "name": "学分课"}, {"id": 20, "name": "职业课"}], "course_category": cats}


def select_course_list(h, p):
    """oblavio/get_select_course_list?type=&page=: the user's enrolled courses (all in progress:
    type learn; none not started or finished)."""
    user = h.user()
    items = []
    for cid in (user.get("courses", []) if p.get("type", "learn") == "learn" else []):
        c = h.state.courses.get(cid)
        if not c:
            continue
        # weeks: units finished / units in all (the schedule shows it as the progress).
        done, total = server.course_progress_counts(h, user, c)
        items.append({"id": c["id"], "parent": 0, "name": c["name"], "uc_credit": str(c.get("uc_credit", "")),
                      "is_pay": "0", "student_num": str(c.get("student_num", "")), "start_time": c.get("start_time", ""),
                      "end_time": c.get("end_time", ""), "status": "20", "online": "1", "parent_name": c["name"],
                      "org_name": c.get("org_name", ""), "uname": c.get("uname", ""),
                      "teacher_title": c.get("teacher_title", ""), "cover_img": c.get("cover_img", ""),
                      "weeks": "%d/%d" % (done, total), "test_uncommit_cnt": 0, "homework_uncommit_cnt": 0,
                      "exam_score": "", "pay_status": 0, "followed": 1, "app_h5_url": "app/course/id/%s" % c["id"],
                      "course_live": 0, "isPublicClass": False, "attribute_name": c.get("attribute_name", "")})
    chunk, page = _page(items, p.get("page"), 10)
    return {"data": chunk, "page": page}


def private_messages(h, p):
    """The user's private-letter dialogs, the latest first: the other side, the last letter and its
    time, and how many letters to the user are unread (as text); a letter has no page link."""
    user = h.user()
    dialogs = {}
    for m in h.state.letters:
        if user["id"] not in (m["from"], m["to"]):
            continue
        other = m["to"] if m["from"] == user["id"] else m["from"]
        d = dialogs.pop(other, None) or {"dialog_id": server.dialog_key(h, user["id"], other), "to_uid": other,
                                         "to_name": h.state.users.get(other, {}).get("name", ""),
                                         "avatar": h.state.users.get(other, {}).get("avatar") or "", "unread": 0,
                                         "app_h5_url": ""}
        d.update(content=m["content"], modified_time=m["create_time"])
        d["unread"] += 1 if m["to"] == user["id"] and not m["read"] else 0
        dialogs[other] = d   # re-inserted: the dict keeps the dialogs in the order of their last letter
    for d in dialogs.values():
        d["unread_count"] = str(d.pop("unread"))
    chunk, page = _page(list(reversed(list(dialogs.values()))), p.get("page"), p.get("page_size"))
    return {"data": chunk, "page": page}


def message_list(h, p):
    """The announcements of one kind (cate 20 course, 30 institution, 40 platform) with the user's read marks."""
    user = h.user()
    read = h.state.read_notices.get(user["id"], set())
    items = [{"id": str(n["id"]), "title": n["title"], "content": n.get("content", ""), "course_id": int(n.get("course_id", 0)),
              "create_time": n.get("create_time", ""), "start_time": n.get("create_time", ""), "link": n.get("link"),
              "app_h5_url": n.get("app_h5_url"), "course_name": n.get("course_name", ""),
              "is_read": 1 if n["id"] in read else 0, "avatar": n.get("avatar")}
             for n in h.state.notices if str(n["cate"]) == str(p.get("cate"))]
    chunk, page = _page(items, p.get("page"), p.get("page_size"))
    return {"data": chunk, "page": page}


def message_all_read(h, p):
    """Marks every announcement and letter to the user read."""
    return server.clear_unread(h, p)


_LIVE_STATUS = {0: 10, 1: 20, 2: 40}   # the stand-in's live states as the older program numbers them


def _live_json(h, live):
    status, text = server.live_status(live)
    return {"id": live["id"], "course_id": live["courseId"], "type": "10", "channel_id": live["channelId"],
            "subject": live["subject"], "main_img_url": "", "description": "<p>%s</p>" % live["subject"],
            "emcee_name": "", "status": _LIVE_STATUS[status], "uid": "", "start_time": live["start"],
            "actual_start_time": live["start"], "end_time": live["end"], "actual_end_time": live["end"],
            "view_record": 1, "login_code": "", "view_cnt": "0", "max_cnt": "0", "like_cnt": "0",
            "question_cnt": "0", "answer_cnt": "0", "sign_cnt": "0", "view_record_cnt": "0", "total_view_time": "0",
            "create_time": live["start"], "update_time": live["start"], "status_text": text, "code": live["channelId"],
            "duration": "%s - %s" % (live["start"], live["end"][11:]), "student_cnt": 0, "records": [],
            "had_record": status == 2, "can_entry": status == 2, "can_entry_msg": "" if status == 2 else "直播尚未结束，暂无回放"}


def live_list(h, p):
    """oblavio/live_list?cid=&page=: the course's lives (直播 tab of the learning page)."""
    h.user()
    items = [_live_json(h, x) for x in h.state.lives if str(x["courseId"]) == str(p.get("cid"))]
    chunk, _ = _page(items, p.get("page"), p.get("page_size"))
    return chunk


def play_back(h, p):
    """oblavio/play_back?id=: an ended live with its recorded stretches (the recording's page)."""
    h.user()
    live = server.find_live(h, "id", p.get("id"))
    if server.live_status(live)[0] != 2:
        raise ApiError("直播尚未结束，暂无回放")
    course = h.state.courses.get(live["courseId"]) or {}
    info = dict(_live_json(h, live), org=course.get("org_name", ""), course_name=course.get("name", ""),
                actual_start_time_stamp=0, actual_end_time_stamp=0)
    files = []
    for f in server.record_files(h, live):
        a, b = f["startTimeStamp"] // 1000, f["endTimeStamp"] // 1000
        files.append({"start_time": time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(a)),
                      "end_time": time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(b)), "file_size": "0",
                      "duration": str(b - a), "url": f["url"], "start_time_stamp": a, "end_time_stamp": b})
    return {"live": info, "files": files}


def _signed_today(h, user):
    return (user["id"], time.strftime("%Y-%m-%d")) in h.state.oblavio_signins


def task_normal(h, p):
    """The daily tasks: sign-in (done once a day by oblavio/point_sign_in), visit, follow."""
    user = h.user()
    signed = _signed_today(h, user)
    return {"daily": [{"id": 1, "name": "签到§1", "ratio": "+5", "status": signed, "status_name": "已签到" if signed else "去签到"},
                      {"id": 2, "name": "访问", "ratio": "+1", "status": False, "status_name": "去访问"},
                      {"id": 3, "name": "关注", "ratio": "+2", "status": False, "status_name": "去关注"}],
            "activity": False, "again": ""}


def sign_in(h, p):
    user = h.user()
    if _signed_today(h, user):
        raise ApiError("今天已经签到过了")
    h.state.oblavio_signins.add((user["id"], time.strftime("%Y-%m-%d")))
    oblavio_points.add_points(h.state, user["id"], 5, "签到")
    return Envelope(None, "签到成功，积分+5")


def energy_info(h, p):
    user = h.user()
    return {"points": str(h.state.oblavio_points.get(user["id"], 0)), "ratio": "1.0"}


def _balls(h, user):
    """The user's energy balls not yet collected (a first set when the user first asks)."""
    balls = h.state.oblavio_balls.setdefault(user["id"], [{"id": user["id"] * 100 + 1, "points": 3},
                                                          {"id": user["id"] * 100 + 2, "points": 2}])
    return balls


def uooc_energy(h, p):
    """oblavio/get_uooc_energy: the energy balls to collect (a bare list)."""
    return [{"id": b["id"], "points": str(b["points"])} for b in _balls(h, h.user())]


def energy_receiver(h, p):
    """oblavio/energy_receiver: collects one ball; its points join the user's points."""
    user = h.user()
    balls = _balls(h, user)
    ball = next((b for b in balls if str(b["id"]) == str(p.get("id"))), None)
    if ball is None:
        raise ApiError("能量已被收取")
    balls.remove(ball)
    oblavio_points.add_points(h.state, user["id"], ball["points"], "收取能量")
    return None


def exchange_list(h, p):
    """oblavio/get_score_exchange_list: the goods of the points mall, with what each user has
    already taken and whether this user's points reach the price."""
    user = h.user(required=False)
    points = h.state.oblavio_points.get(user["id"], 0) if user else 0
    items = [dict(g, exchange_points=str(g["exchange_points"]), can_exchange=points >= g["exchange_points"],
                  converted=sum(o["quantity"] for o in h.state.oblavio_orders if o["goods_id"] == g["id"]))
             for g in h.state.oblavio_goods]
    chunk, page = _page(items, p.get("page"), p.get("page_size"))
    return {"data": chunk, "page": page}


def exchange_me_list(h, p):
    """oblavio/get_score_exchange_me_list: the user's own exchanges, newest first."""
    user = h.user()
    goods = {g["id"]: g for g in h.state.oblavio_goods}
    mine = [o for o in reversed(h.state.oblavio_orders) if o["uid"] == user["id"]]
    items = [{"id": o["id"], "name": goods[o["goods_id"]]["name"], "logo": goods[o["goods_id"]]["logo"],
              "exchange_points": str(goods[o["goods_id"]]["exchange_points"] * o["quantity"]),
              "quantity": o["quantity"], "price": goods[o["goods_id"]]["price"], "status_name": o["status_name"],
              "create_time": o["create_time"]} for o in mine]
    chunk, page = _page(items, p.get("page"), p.get("page_size"))
    return {"data": chunk, "page": page}


def point_exchange(h, p):
    """oblavio/point_exchange: takes goods for points when the user has enough and stock is left."""
    user = h.user()
    goods = next((g for g in h.state.oblavio_goods if str(g["id"]) == str(p.get("goods_id"))), None)
    if goods is None:
        raise ApiError("商品不存在")
    amount = max(int(p.get("amount") or 1), 1)
    taken = sum(o["quantity"] for o in h.state.oblavio_orders if o["goods_id"] == goods["id"])
    if taken + amount > goods["total"]:
        raise ApiError("商品已兑完")
    cost = goods["exchange_points"] * amount
    points = h.state.oblavio_points.get(user["id"], 0)
    if points < cost:
        raise ApiError("积分不足")
    oblavio_points.add_points(h.state, user["id"], -cost, "兑换" + goods["name"])
    h.state.oblavio_orders.append({"id": len(h.state.oblavio_orders) + 1, "uid": user["id"], "goods_id": goods["id"],
                                   "quantity": amount, "status_name": "待发货",
                                   "create_time": time.strftime("%Y-%m-%d %H:%M:%S"),
                                   "address": {k: p.get(k) or "" for k in oblavio_points.ADDRESS}})
    if goods["type"] == "2":
        # Coupon goods arrive as coupons good on the whole site.
        for _ in range(amount):
            _add_coupon(h.state, user["id"], "10", "10.00", "0.00")
    return None


def _add_coupon(state, uid, scope, amount, minimum, course=None):
    end = time.strftime("%Y-%m-%d 23:59:59", time.localtime(time.time() + 30 * 24 * 3600))
    state.oblavio_coupons.append({
        "id": len(state.oblavio_coupons) + 1, "uid": uid, "end_time": end, "coupon_amount": amount,
        "min_consume_amount": minimum, "coupon_scope": scope,
        "coupon_scope_name": {"10": "全场通用", "20": "课程", "30": "微专业"}[scope],
        "coupon_goods_id": course["id"] if course else 0, "coupon_goods_name": course["name"] if course else "",
        "app_h5_url": "app/course/id/%s" % course["id"] if course else "",
        "coupon_goods_name2": course["name"] if course else ""})


def coupon_list(h, p):
    """oblavio/get_coupon_list?page=&page_size=: the signed-in user's coupons, newest first."""
    uid = h.user()["id"]
    mine = sorted((c for c in h.state.oblavio_coupons if c["uid"] == uid), key=lambda c: -c["id"])
    chunk, page = _page(mine, p.get("page"), p.get("page_size"))
    return {"data": [{k: v for k, v in c.items() if k != "uid"} for c in chunk], "page": page}


def _course_of_college(h, college):
    org = next((o["name"] for o in h.state.orgs if o["id"] == college.get("org_id")), None)
    return [c for c in sorted(h.state.courses.values(), key=lambda c: c["id"]) if c.get("org_name") == org]


def app_profession(h, p):
    """oblavio/app_profession: the micro-major page: the colleges (the tabs), the courses' teachers,
    the schools as partners and the students enrolled in any course."""
    teachers, seen = [], set()
    for c in sorted(h.state.courses.values(), key=lambda c: c["id"]):
        if c.get("uname") and c["uname"] not in seen:
            seen.add(c["uname"])
            teachers.append({"uid": "", "name": c["uname"], "rank": c.get("teacher_title", ""), "avatar": "",
                             "intro": "", "sign_img": "", "phone": "", "email": "", "org_name": c.get("org_name", ""),
                             "org_logo": ""})
    students = [{"name": u.get("name", ""), "job_title": "", "avatar": "", "company_name": "", "introduce": ""}
                for u in sorted(h.state.users.values(), key=lambda u: u["id"]) if u.get("courses")]
    return {"college_cate_list": [{"id": c["id"], "college_name": c["name"], "sort": str(i), "create_time": "",
                                   "update_time": "", "icon": ""} for i, c in enumerate(h.state.colleges)],
            "teacher_list": teachers,
            "company_list": [{"name": o["name"], "logo": "", "intro": "", "job_desc": ""} for o in h.state.orgs],
            "student_list": students}


def college_course_list(h, p):
    """oblavio/college_course_list?id=&limit=: a college's courses (id 100, the recommended tab:
    all courses), at most limit."""
    cid, limit = int(p.get("id") or 0), int(p.get("limit") or 10)
    if cid == 100:
        courses = sorted(h.state.courses.values(), key=lambda c: c["id"])
    else:
        college = next((c for c in h.state.colleges if c["id"] == cid), None)
        courses = _course_of_college(h, college) if college else []
    return {"data": [{"id": c["id"], "name": c["name"], "cover_img": c.get("cover_img", ""),
                      "url": "app/course/id/%s" % c["id"], "teaching_objective": c.get("intro", "")}
                     for c in courses[:limit]]}


def home_internship(h, p):
    """oblavio/get_home_internship?city=: the internship square: the cities with jobs, the picked
    job lists and the positions in the city (全国: all)."""
    city = p.get("city") or "全国"
    jobs = h.state.oblavio_jobs
    cities = sorted({j["city"] for j in jobs})
    return {"recruit_city": {"id": 0 if city == "全国" else cities.index(city) + 1 if city in cities else 0, "name": city},
            "hits_city": [{"id": i + 1, "name": c, "is_hits": "1", "is_screen": "0", "is_group": "0"} for i, c in enumerate(cities)],
            "choice": [],
            "hits_position": [j for j in jobs if city == "全国" or j["city"] == city]}


_JOB = {"hits": "0", "job_benefit": "", "apply_number": "0", "corporate_logo": "", "corporate_cate_id": "",
        "corporate_cate": "", "publish_time": "2026-01-01", "expire_time": "2026-12-31", "is_recommend": "1",
        "create_time": "2026-01-01 00:00:00", "update_time": "2026-01-01 00:00:00", "weekday": "3", "work_month": "3",
        "min_educational": "本科", "regular_worker": "0"}


def bind(api_error, envelope, token_issuer, server_module=None):
    global ApiError, Envelope, issue_token, server
    ApiError, Envelope, issue_token, server = api_error, envelope, token_issuer, server_module
    for part in _PARTS:
        part.bind(server_module)


def setup(state):
    """The older program's own state beside the shared one."""
    for part in _PARTS[1:]:
        part.setup(state)
    state.oblavio_signins = set()   # (uid, day) signed in
    state.oblavio_points = {}       # uid -> points
    state.oblavio_afs = {}          # machine check session -> (token, sig) issued
    state.oblavio_balls = {}        # uid -> energy balls not yet collected
    state.oblavio_orders = []       # points mall exchanges
    state.oblavio_feedback_types = ["课程问题", "账号问题", "功能建议", "其他"]
    # The common questions (常见问题) and their themes, grouped by kind.
    state.oblavio_faq_kinds = [
        {"type": "账号", "list": [{"theme": "1", "name": "注册登录"}, {"theme": "2", "name": "密码"}]},
        {"type": "学习", "list": [{"theme": "3", "name": "课程学习"}, {"theme": "4", "name": "考试"}]},
    ]
    state.oblavio_faqs = [
        {"id": 1, "kind": "账号", "theme": "1", "title": "如何注册账号？", "content": "在登录页点“注册”，用手机号收取验证码后设置密码即可。"},
        {"id": 2, "kind": "账号", "theme": "2", "title": "忘记密码怎么办？", "content": "在登录页点“忘记密码”，验证手机号后重新设置密码。"},
        {"id": 3, "kind": "学习", "theme": "3", "title": "视频进度没有记录？", "content": "看完一个视频后进度会自动保存，请保持网络连接。"},
        {"id": 4, "kind": "学习", "theme": "4", "title": "考试中途退出还能继续吗？", "content": "点“保存”后答案会保留，在截止时间前都可以继续作答。"},
    ]
    # Coupons: the first seed user starts with one for the whole site and one for a course.
    state.oblavio_coupons = []
    first = min(state.users) if state.users else None
    if first is not None:
        _add_coupon(state, first, "10", "20.00", "100.00")
        course = state.courses.get(min(state.courses)) if state.courses else None
        if course:
            _add_coupon(state, first, "20", "5.00", "0.00", course)
    # The internship square's positions.
    state.oblavio_jobs = [dict(_JOB, id=1, job_name="软件测试实习生", corporate_id=1, corporate_name="示例科技", city="杭州",
                               daily_wage="150"),
                          dict(_JOB, id=2, job_name="新媒体运营实习生", corporate_id=2, corporate_name="示例文化", city="北京",
                               daily_wage="120")]
    # The points mall's goods (stock in total; what is taken is counted from the orders).
    state.oblavio_goods = [
        {"id": 1, "name": "学习笔记本", "type": "1", "price": "0.00", "logo": "", "exchange_points": 5, "total": 50,
         "create_time": "2026-01-01 00:00:00", "update_time": "2026-01-01 00:00:00"},
        {"id": 2, "name": "课程优惠券", "type": "2", "price": "0.00", "logo": "", "exchange_points": 10, "total": 100,
         "create_time": "2026-01-01 00:00:00", "update_time": "2026-01-01 00:00:00"},
    ]


ROUTES = {
    "oblavio/login": login,
    "oblavio/get_user_info": user_info,
    "oblavio/refresh_token": refresh_token,
    "oblavio/send_code": send_code,
    "oblavio/check_code": check_code,
    "oblavio/register": register,
    "oblavio/reset_password": reset_password,
    "oblavio/update_user_info": update_user_info,
    "oblavio/feed_back_constants": feedback_types,
    "oblavio/feedback_create": feedback_create,
    "oblavio/faq_list": faq_list,
    "oblavio/update_user_info_place": update_place,
    "oblavio/logout": logout,
    "oblavio/get_splash_ad": splash_ad,
    "oblavio/optical_list": optical_list,
    "oblavio/get_select_course_banner": course_banner,
    "oblavio/newest_video": newest_video,
    "oblavio/check_email": check_email,
    "oblavio/course_list_data": course_list,
    "oblavio/create_org_list": org_list,
    "oblavio/hot_keyword": hot_keyword,
    "oblavio/search_course_list": search_course_list,
    "oblavio/course_categories": categories,
    "oblavio/get_select_course_list": select_course_list,
    "oblavio/message_private_list_data": private_messages,
    "oblavio/message_list_data": message_list,
    "oblavio/live_list": live_list,
    "oblavio/play_back": play_back,
    "oblavio/message_all_read": message_all_read,
    "oblavio/my_score_task_normal": task_normal,
    "oblavio/point_sign_in": sign_in,
    "oblavio/get_energy_info": energy_info,
    "oblavio/get_uooc_energy": uooc_energy,
    "oblavio/energy_receiver": energy_receiver,
    "oblavio/get_score_exchange_list": exchange_list,
    "oblavio/get_score_exchange_me_list": exchange_me_list,
    "oblavio/point_exchange": point_exchange,
    "oblavio/get_coupon_list": coupon_list,
    "oblavio/app_profession": app_profession,
    "oblavio/college_course_list": college_course_list,
    "oblavio/get_home_internship": home_internship,
}

import oblavio_study  # noqa: E402  (the course's learning page and its tests)
import oblavio_course  # noqa: E402  (the home page's course lists, joining, a course's discussion, notes, exam results)
import oblavio_account  # noqa: E402  (log-in by code, profile, certification, resumes, settings)
import oblavio_points  # noqa: E402  (points, practice posts, orders, private letters, internship search)

_PARTS = [oblavio_study, oblavio_course, oblavio_account, oblavio_points]
for _part in _PARTS:
    ROUTES.update(_part.ROUTES)
