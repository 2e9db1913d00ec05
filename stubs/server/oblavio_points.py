"""The older program's paths (oblavio/...) for points income and spending, exchanges and lotteries, practice (saved, collected and managed posts), orders with coupons, private letters, the internship search, answered in the shapes the older program's
models read, from the same server state as its neighbours. oblavio.py adds ROUTES to its own."""

import time

import oblavio

server = None  # set by bind(): the server module (its helpers and ApiError)

PAGE = 20  # the older program's Api.pageSize
ADDRESS = ("addressee", "contact_phone", "province", "city", "area", "address")


def bind(server_module):
    global server
    server = server_module


def _page(items, page, size=None):
    return oblavio._page(items, page, size or PAGE)


def _id(value, what):
    try:
        return int(value)
    except (TypeError, ValueError):
        raise server.ApiError(what)


# ------------------------------------------------------------------ points

def add_points(state, uid, points, way):
    """Points earned (points > 0) or spent (< 0): the user's balance and its log."""
    state.oblavio_points[uid] = state.oblavio_points.get(uid, 0) + points
    state.oblavio_point_log.append({"id": len(state.oblavio_point_log) + 1, "uid": uid, "point": points,
                                    "way": way, "create_time": server.now()})


def _point_rows(h, p, spent):
    """oblavio/my_score_income_list, my_score_pay_list?type=&page=: the user's points earned (type 0)
    or spent (type 1), newest first, grouped by month."""
    uid = h.user()["id"]
    rows = [x for x in reversed(h.state.oblavio_point_log) if x["uid"] == uid and (x["point"] < 0) == spent]
    chunk, page = _page(rows, p.get("page"))
    return {"data": [{"id": x["id"], "create_time": x["create_time"], "way": x["way"],
                      "group": "%s年%s月" % (x["create_time"][:4], x["create_time"][5:7]),
                      "point": "%+d" % x["point"]} for x in chunk], "page": page}


def income_list(h, p):
    return _point_rows(h, p, False)


def pay_list(h, p):
    return _point_rows(h, p, True)


def _ratio_log(h, user):
    """The user's points coefficient and its changes (the first: the base one of the account)."""
    return h.state.oblavio_ratios.setdefault(user["id"], [{"id": 1, "ratio": "1.0", "action": "基础系数",
                                                           "create_time": server.now()}])


def coefficient_list(h, p):
    """oblavio/my_score_coefficient_list?page=: the coefficient's changes, newest first."""
    chunk, page = _page(list(reversed(_ratio_log(h, h.user()))), p.get("page"))
    return {"data": chunk, "page": page}


def coefficient_top(h, p):
    """oblavio/my_score_coefficient_top: the coefficient in force (its last change)."""
    return _ratio_log(h, h.user())[-1]


def task_detail(h, p):
    """oblavio/my_score_task_detail: the daily tasks (as my_score_task_normal), the study tasks (a
    course joined) and the others (a friend invited with the user's code)."""
    user = h.user()
    import oblavio
    daily = oblavio.task_normal(h, p)["daily"]
    joined = bool(user.get("courses"))
    invited = any(v == user["id"] for v in h.state.oblavio_invited.values())
    return {"daily": daily,
            "study": [{"id": 4, "name": "加入课程", "ratio": "+2", "status": joined,
                       "status_name": "已完成" if joined else "去完成"}],
            "other": [{"id": 5, "name": "邀请好友", "ratio": "+10", "status": invited,
                       "status_name": "已完成" if invited else "去邀请"}]}


def invite_code(h, p):
    """oblavio/point_inviting: the user's invite code (made on the first ask, then kept)."""
    uid = h.user()["id"]
    code = h.state.oblavio_invites.get(uid)
    if code is None:
        code = h.state.oblavio_invites[uid] = "YK%06d" % (uid * 7919 % 1000000)
    return {"code": code}


def _goods(h, goods_id):
    goods = next((g for g in h.state.oblavio_goods if str(g["id"]) == str(goods_id)), None)
    if goods is None:
        raise server.ApiError("商品不存在")
    return goods


def _last_address(h, user):
    """Where the user's last exchange went; before any, the account's name, phone and place."""
    last = next((o["address"] for o in reversed(h.state.oblavio_orders)
                 if o["uid"] == user["id"] and (o.get("address") or {}).get("addressee")), None)
    if last:
        return dict(last)
    phone = user.get("phone") or (user["account"] if user["account"].isdigit() else "")
    return {"addressee": user.get("name", ""), "contact_phone": phone, "province": user.get("province") or "",
            "city": user.get("city") or "", "area": "", "address": ""}


def goods_detail(h, p):
    """oblavio/point_goods_detail?goods_id=: a good of the points mall before its exchange: what is
    left of it and where it would go (the user's last delivery address)."""
    user, goods = h.user(), _goods(h, p.get("goods_id"))
    taken = sum(o["quantity"] for o in h.state.oblavio_orders if o["goods_id"] == goods["id"])
    return dict(_last_address(h, user), id=goods["id"], name=goods["name"], logo=goods["logo"],
                surplus=str(goods["total"] - taken), exchange_points=str(goods["exchange_points"]), count=1)


def order_detail(h, p):
    """oblavio/my_score_detail?order_id=: one of the user's exchanges."""
    uid = h.user()["id"]
    o = next((x for x in h.state.oblavio_orders if str(x["id"]) == str(p.get("order_id")) and x["uid"] == uid), None)
    if o is None:
        raise server.ApiError("订单不存在")
    g = _goods(h, o["goods_id"])
    a = o.get("address") or {}
    return {"id": o["id"], "name": g["name"], "logo": g["logo"],
            "exchange_points": str(g["exchange_points"] * o["quantity"]), "quantity": o["quantity"],
            "price": g["price"], "status_name": o["status_name"], "status": 1, "code": "P%08d" % o["id"],
            "create_time": o["create_time"], "type": int(g["type"]), "type_name": "实物" if g["type"] == "1" else "虚拟",
            "addressee": a.get("addressee", ""), "contact_phone": a.get("contact_phone", ""),
            "address": "".join(a.get(k, "") for k in ("province", "city", "area", "address")),
            "virtualCode": "", "explain": "", "logistics": "", "logisticsCode": "", "delivery_time": "", "new_rmk": ""}


def goods_page(h, goods_id):
    """HTML of a good of the points mall (app/goodsDetail/id/<id>), as the mall's list opens it: its
    name, price in points and what is left, and its 兑换 button, whose tap makes the bridge call
    payGoodsWithPoints [id, 1, way], way "2" for a thing sent by post (the app shows its order
    confirmation, where the user gives the address and confirms), else "1" (the app exchanges one at
    once). The button carries its message in data-bridge, which its onclick sends."""
    import html
    import json
    g = _goods(h, goods_id)
    taken = sum(o["quantity"] for o in h.state.oblavio_orders if o["goods_id"] == g["id"])
    message = json.dumps({"method": "payGoodsWithPoints", "params": [g["id"], 1, "2" if g["type"] == "1" else "1"]})
    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head><body>"
            "<h1>%s</h1><p>%d积分</p><p>剩余%d件</p>"
            "<button data-bridge=\"%s\" onclick=\"var m = JSON.parse(this.getAttribute('data-bridge')); "
            "window.android && window.android[m.method](JSON.stringify(m.params));\">兑换</button>"
            "</body></html>") % (
        html.escape(g["name"]), html.escape(g["name"]), g["exchange_points"], g["total"] - taken, html.escape(message))


def send_page(h):
    """GET app/goodsDetail/id/<id>: a good's page (goods_page). True when the request was one."""
    from urllib.parse import urlparse
    parts = urlparse(h.path).path.strip("/").split("/")
    if len(parts) != 4 or [x.lower() for x in parts[:3]] != ["app", "goodsdetail", "id"]:
        return False
    try:
        with h.state.lock:
            page, status = goods_page(h, parts[3]), 200
    except server.ApiError as e:
        page, status = e.msg, 404
    h.send_html(status, page)
    return True


# ------------------------------------------------------------------ lottery and coupons of web pages

def _prize(h, user):
    """The user's prize won and not yet taken."""
    prize = next((x for x in h.state.oblavio_prizes if x["uid"] == user["id"] and not x["taken"]), None)
    if prize is None:
        raise server.ApiError("暂无待领取的奖品")
    return prize


def lottery_goods_info(h, p):
    """oblavio/lottery_goods_info: the prize the user won and has not taken."""
    prize = _prize(h, h.user())
    return {"name": prize["name"], "logo": prize["logo"], "price": prize["price"]}


def lottery_exchange(h, p):
    """oblavio/lottery_exchange: takes the prize won; a thing to send needs the delivery address."""
    prize = _prize(h, h.user())
    address = {k: (p.get(k) or "").strip() for k in ADDRESS}
    if prize["type"] == "1" and not (address["addressee"] and address["contact_phone"] and address["address"]):
        raise server.ApiError("请填写收货信息")
    prize.update(taken=True, address=address, take_time=server.now())
    return None


def share_prize(h, p):
    """oblavio/share_prize: the picture of the user's last prize taken, to share."""
    user = h.user()
    prize = next((x for x in reversed(h.state.oblavio_prizes) if x["uid"] == user["id"] and x["taken"]), None)
    if prize is None or not prize["logo"]:
        raise server.ApiError("暂无可分享的奖品")
    return {"url": prize["logo"]}


def receive(h, p):
    """oblavio/receive: a coupon offered on a page (coupon_id: the offer), once per user (code 666 the
    second time)."""
    user = h.user()
    offer = next((x for x in h.state.oblavio_coupon_offers if str(x["id"]) == str(p.get("coupon_id"))), None)
    if offer is None:
        raise server.ApiError("优惠券不存在")
    if (user["id"], offer["id"]) in h.state.oblavio_received:
        raise server.ApiError("您已领取过该优惠券", code=666)
    h.state.oblavio_received.add((user["id"], offer["id"]))
    import oblavio
    course = h.state.courses.get(offer.get("course_id"))
    oblavio._add_coupon(h.state, user["id"], offer["scope"], offer["amount"], offer["minimum"], course)
    return None


# ------------------------------------------------------------------ practice

def _job(h, job_id):
    return next((j for j in h.state.oblavio_jobs if j["id"] == job_id), None)


def _cast_row(h, j):
    return {"job_name": j["job_name"], "corporate_id": int(j["corporate_id"]), "city_id": str(_city_id(h, j["city"])),
            "daily_wage_id": str(_key(DAILY_WAGE, j)), "weekday_id": str(j["weekday"]),
            "work_month_id": str(_key(WORK_MONTH, j)), "update_time": j["update_time"],
            "expire_time": j["expire_time"], "city": j["city"], "corporate": j["corporate_name"],
            "daily_wage": "%s元/天" % j["daily_wage"], "work_day": "%s天/周" % j["weekday"],
            "work_month": "%s个月" % j["work_month"]}


def post_cast_list(h, p):
    """oblavio/get_post_cast_list: the posts the user applied to, with the résumé sent, newest first."""
    uid = h.user()["id"]
    rows = []
    for a in reversed(h.state.oblavio_applications):
        j = _job(h, a["job_id"])
        if a["uid"] == uid and j:
            rows.append(dict(_cast_row(h, j), id=a["id"], apply_time=a["create_time"], resume_name=a["resume_name"]))
    chunk, page = _page(rows, p.get("page"), p.get("page_size"))
    return {"data": chunk, "page": page}


def collection_cast_list(h, p):
    """oblavio/get_collection_cast_list: the posts the user collected, newest first."""
    uid = h.user()["id"]
    rows = [dict(_cast_row(h, _job(h, c["job_id"])), id=c["id"]) for c in reversed(h.state.oblavio_collections)
            if c["uid"] == uid and _job(h, c["job_id"])]
    chunk, page = _page(rows, p.get("page"), p.get("page_size"))
    return {"data": chunk, "page": page}


def cast_manager_list(h, p):
    """oblavio/get_cast_manager_list: the user's résumé attachments (what the applications send)."""
    uid = h.user()["id"]
    rows = [{k: v for k, v in a.items() if k != "owner"} for a in reversed(h.state.oblavio_attachments)
            if a["owner"] == uid and a["is_delete"] == "0"]
    chunk, page = _page(rows, p.get("page"), p.get("page_size"))
    return {"data": chunk, "page": page}


def _remove(h, p, rows, key, missing):
    uid, rid = h.user()["id"], _id(p.get("id"), missing)
    row = next((x for x in rows if x["id"] == rid and x[key] == uid), None)
    if row is None:
        raise server.ApiError(missing)
    return row


def del_application(h, p):
    """oblavio/del_cast1: an application leaves the user's list."""
    h.state.oblavio_applications.remove(_remove(h, p, h.state.oblavio_applications, "uid", "投递记录不存在"))
    return None


def del_collection(h, p):
    """oblavio/del_cast2: a post is no longer collected."""
    h.state.oblavio_collections.remove(_remove(h, p, h.state.oblavio_collections, "uid", "收藏不存在"))
    return None


def del_attachment(h, p):
    """oblavio/del_cast3: an attachment is deleted (kept, marked, for the applications that sent it)."""
    row = _remove(h, p, h.state.oblavio_attachments, "owner", "附件不存在")
    if row["is_delete"] != "0":
        raise server.ApiError("附件不存在")
    row.update(is_delete="1", update_time=server.now())
    return None


def save_attachment(h, p):
    """oblavio/save_cast: an attachment's new name."""
    row = _remove(h, p, h.state.oblavio_attachments, "owner", "附件不存在")
    title = (p.get("title") or "").strip()
    if not title:
        raise server.ApiError("请输入附件名称")
    row.update(title=title, update_time=server.now())
    return None


# ------------------------------------------------------------------ orders with coupons

def _order(h, p):
    uid = h.user()["id"]
    o = next((x for x in h.state.oblavio_pay_orders if str(x["id"]) == str(p.get("order_id")) and x["uid"] == uid), None)
    if o is None:
        raise server.ApiError("订单不存在")
    return o


def _used_coupons(h):
    return {o["coupon_id"] for o in h.state.oblavio_pay_orders if o["pay_status"] == 1 and o["coupon_id"]}


def _coupon_fits(h, o, c):
    """A coupon of the order's user, not used by a paid order, not expired, of the order's scope
    (the whole site, its course or its major), whose least spend the price reaches."""
    return (c["uid"] == o["uid"] and c["id"] not in _used_coupons(h) and c["end_time"] >= server.now()
            and (c["coupon_scope"] == "10" or (c["coupon_scope"] == "20" and o["type"] == "10"
                                               and str(c["coupon_goods_id"]) == str(o["goods_id"]))
                 or (c["coupon_scope"] == "30" and o["type"] == "20"))
            and float(o["price"]) >= float(c["min_consume_amount"]))


def _discount(h, o, coupon_id, code):
    """What a typed code or a picked coupon takes off the order's price."""
    if code:
        amount = h.state.oblavio_coupon_codes.get(code)
        if amount is None:
            raise server.ApiError("优惠码无效")
        return min(float(amount), float(o["price"]))
    if not coupon_id:
        return 0.0
    c = next((x for x in h.state.oblavio_coupons if str(x["id"]) == str(coupon_id)), None)
    if c is None or not _coupon_fits(h, o, c):
        raise server.ApiError("该优惠券不可用于此订单")
    return min(float(c["coupon_amount"]), float(o["price"]))


def order_for_goods(h, p):
    """oblavio/order_for_goods?goods_ids=&order_type=: the user's unpaid order for a course (type 10)
    at its price; a new one when there is none."""
    user = h.user()
    kind, goods_id = str(p.get("order_type") or ""), _id(p.get("goods_ids"), "商品不存在")
    if kind != "10":
        raise server.ApiError("暂不支持该商品类型")
    c = h.course(goods_id)
    if any(o["uid"] == user["id"] and o["goods_id"] == goods_id and o["pay_status"] == 1 for o in h.state.oblavio_pay_orders):
        raise server.ApiError("您已购买该课程")
    o = next((x for x in h.state.oblavio_pay_orders if x["uid"] == user["id"] and x["goods_id"] == goods_id
              and x["type"] == kind and x["pay_status"] == 0), None)
    if o is None:
        o = {"id": len(h.state.oblavio_pay_orders) + 1, "uid": user["id"], "goods_id": goods_id, "type": kind,
             "price": h.state.oblavio_prices.get(goods_id, "0.00"), "coupon_id": "", "coupon_code": "",
             "pay_type": "", "pay_status": 0, "create_time": server.now()}
        h.state.oblavio_pay_orders.append(o)
    amount = float(o["price"]) - _discount(h, o, o["coupon_id"], o["coupon_code"])
    empty = {k: "" for k in ("id", "name", "desc_img", "app_desc_img", "cost_price", "discount_price",
                             "discount_start_time", "discount_end_time")}
    return {"goods_id": goods_id, "order_id": o["id"], "type": kind, "profession": dict(empty, course_list=[]),
            "pay_time": 0, "order_amount": "%.2f" % amount, "course_name": c["name"], "cost_price": o["price"],
            "org_name": c.get("org_name", ""), "uname": c.get("uname", ""), "course_uname": c.get("uname", ""),
            "cover_img": c.get("cover_img", "")}


def coupon_list(h, p):
    """oblavio/coupon_list?order_id=: the user's coupons the order can take."""
    o = _order(h, p)
    return [{k: v for k, v in c.items() if k != "uid"} for c in sorted(h.state.oblavio_coupons, key=lambda c: -c["id"])
            if _coupon_fits(h, o, c)]


def coupon_way(h, p):
    """oblavio/coupon_way?order_id=&coupon_code=&coupon_id=: what the code or coupon takes off."""
    o = _order(h, p)
    return {"coupon_amount": _discount(h, o, p.get("coupon_id"), (p.get("coupon_code") or "").strip())}


def update_order(h, p):
    """oblavio/update_order: the order's coupon and way of paying (30 WeChat, 40 Alipay); answers what
    the payment app needs. Nothing is paid here: an order that costs nothing after its coupon is
    paid at once (pay_status 3), others wait for check_pay."""
    o = _order(h, p)
    if o["pay_status"] == 1:
        raise server.ApiError("订单已支付")
    way = str(p.get("order_type") or "")
    if way not in ("30", "40"):
        raise server.ApiError("请选择支付方式")
    code, coupon = (p.get("coupon_code") or "").strip(), str(p.get("coupon_id") or "")
    amount = float(o["price"]) - _discount(h, o, coupon, code)
    o.update(coupon_id=int(coupon) if coupon.isdigit() and not code else "", coupon_code=code, pay_type=way)
    if amount <= 0:
        o["pay_status"] = 1
        return {"appid": "", "partnerid": "", "prepayid": "", "packages": "", "alipaymsg": "", "noncestr": "",
                "timestamp": int(time.time()), "pay_status": 3, "sign": ""}
    trade = "UO%06d%04d" % (o["id"], o["uid"] % 10000)
    return {"appid": "wx-stand-in" if way == "30" else "", "partnerid": "stand-in", "prepayid": trade,
            "packages": "Sign=WXPay", "noncestr": trade, "timestamp": int(time.time()), "pay_status": 0, "sign": "",
            "alipaymsg": "" if way == "30" else "out_trade_no=%s&total_amount=%.2f&subject=%s" % (
                trade, amount, h.course(o["goods_id"])["name"])}


def check_pay(h, p):
    """oblavio/check_pay?order_id=: whether the order is paid (1) or not (0)."""
    o = _order(h, p)
    return {"goods_id": o["goods_id"], "order_id": o["id"], "pay_status": 1 if o["pay_status"] == 1 else 0}


def debug_paid(h, p):
    """oblavio/debug/order_paid?order_id=: a test's own call marks the order paid (no payment runs here)."""
    o = next((x for x in h.state.oblavio_pay_orders if str(x["id"]) == str(p.get("order_id"))), None)
    if o is None:
        raise server.ApiError("订单不存在")
    o["pay_status"] = 1
    return None


# ------------------------------------------------------------------ private letters

def letter_details(h, p):
    """oblavio/get_pri_details?to_uid=&dialog_id=&order=&page=: the letters between the user and
    another (to_uid; else the dialog's or the letter's other side), oldest first (ASC) or newest."""
    user = h.user()
    other = None
    if str(p.get("to_uid") or "").isdigit() and int(p["to_uid"]) in h.state.users:
        other = int(p["to_uid"])
    else:
        did = str(p.get("dialog_id") or "")
        other = next((b if a == user["id"] else a for (a, b), i in h.state.dialog_ids.items()
                      if str(i) == did and user["id"] in (a, b)), None)
        if other is None:
            m = next((x for x in h.state.letters if str(x["id"]) == did and user["id"] in (x["from"], x["to"])), None)
            other = None if m is None else (m["to"] if m["from"] == user["id"] else m["from"])
    if other is None:
        raise server.ApiError("对话不存在")
    letters = [m for m in h.state.letters if {m["from"], m["to"]} == {user["id"], other}]
    for m in letters:
        if m["to"] == user["id"]:
            m["read"] = True
    if str(p.get("order") or "ASC").upper() == "DESC":
        letters = list(reversed(letters))
    chunk, page = _page(letters, p.get("page"), p.get("page_size"))
    return {"My": {"from_uid": user["id"], "to_uid": other, "to_name": h.state.users[other].get("name", ""),
                   "from_avatar": user.get("avatar") or ""},
            "data": {"data": [{"message_id": str(m["id"]), "from_uid": m["from"], "to_uid": m["to"],
                               "content": m["content"], "created_time": m["create_time"],
                               "avatar": h.state.users.get(m["from"], {}).get("avatar") or ""} for m in chunk],
                     "page": page}}


def send_letter(h, p):
    """oblavio/send_pri_msg: a letter to another user (kept with the Compose program's letters)."""
    server.letter_send(h, {"toUid": p.get("to_uid"), "content": p.get("content")})
    return None


# ------------------------------------------------------------------ internship search

DAILY_WAGE = ("日薪", [(0, "不限", None), (1, "100元以下", (0, 99)), (2, "100-200元", (100, 200)),
                       (3, "200元以上", (201, 10 ** 6))], "daily_wage")
WEEKDAY = ("每周工作", [(0, "不限", None)] + [(n, "%d天/周" % n, (n, n)) for n in range(1, 6)], "weekday")
WORK_MONTH = ("实习时长", [(0, "不限", None), (1, "3个月以下", (0, 2)), (2, "3-6个月", (3, 6)),
                           (3, "6个月以上", (7, 120))], "work_month")
EDUCATION = ("学历要求", [(0, "不限", None), (1, "大专", "大专"), (2, "本科", "本科"), (3, "硕士", "硕士")],
             "min_educational")
REGULAR = ("转正机会", [(0, "不限", None), (1, "有转正机会", "1")], "regular_worker")
SCREENS = (DAILY_WAGE, WEEKDAY, WORK_MONTH, EDUCATION, REGULAR)


def _key(screen, job):
    """The job's option of a filter."""
    value = job[screen[2]]
    for key, _, match in screen[1][1:]:
        if isinstance(match, tuple) and match[0] <= int(value) <= match[1] or match == value:
            return key
    return 0


def _city_id(h, name):
    cities = sorted({j["city"] for j in h.state.oblavio_jobs})
    return cities.index(name) + 1 if name in cities else 0


def list_app(h, p):
    """oblavio/list_app?city_id=&keyword=&daily_wage=&weekday=&work_month=&min_educational=
    &regular_worker=&page=: the positions whose name, company or type holds the keyword, in the city
    (ids as the internship square numbers them; 0 all) and the filters' chosen options (keys joined by
    "_"; 0 or none: any), with the filters and job types to choose from."""
    word = (p.get("keyword") or "").strip().lower()
    city = str(p.get("city_id") or "0")
    chosen = {s[2]: {k for k in str(p.get(s[2]) or "").split("_") if k and k != "0"} for s in SCREENS}
    found = [j for j in h.state.oblavio_jobs
             if (not word or any(word in (j.get(k) or "").lower() for k in ("job_name", "corporate_name", "corporate_cate")))
             and (city in ("", "0") or str(_city_id(h, j["city"])) == city)
             and all(not chosen[s[2]] or str(_key(s, j)) in chosen[s[2]] for s in SCREENS)]
    chunk, page = _page(found, p.get("page"), 10)
    cities = sorted({j["city"] for j in h.state.oblavio_jobs})
    return {"city": [{"type": "city", "key": 0, "value": "全国"}] +
                    [{"type": "city", "key": i + 1, "value": c} for i, c in enumerate(cities)],
            "screen": {s[2]: {"name": s[0], "value": [{"key": k, "value": v, "type": s[2]} for k, v, _ in s[1]]}
                       for s in SCREENS},
            "category": h.state.oblavio_job_types, "keyword": p.get("keyword") or "", "total": len(found),
            "list": [{"regular_worker_id": _key(REGULAR, j), "min_educational_id": _key(EDUCATION, j),
                      "expire_time": j["expire_time"], "apply_number": int(j["apply_number"]), "hits": int(j["hits"]),
                      "work_month_id": _key(WORK_MONTH, j), "job_name": j["job_name"], "publish_time": j["publish_time"],
                      "corporate_id": int(j["corporate_id"]), "daily_wage_id": _key(DAILY_WAGE, j),
                      "corporate_name": j["corporate_name"], "weekday_id": _key(WEEKDAY, j), "id": j["id"],
                      "city_id": _city_id(h, j["city"]), "corporate_logo": j["corporate_logo"],
                      "daily_wage": "%s元/天" % j["daily_wage"], "weekday": "%s天/周" % j["weekday"],
                      "work_month": "%s个月" % j["work_month"], "min_educational": j["min_educational"],
                      "regular_worker": "有转正机会" if j["regular_worker"] == "1" else "",
                      "space_hour": j["publish_time"], "corporate_cate": j["corporate_cate"], "city": j["city"]}
                     for j in chunk],
            "plist": page}


def internship_hot_keyword(h, p):
    """oblavio/internship_hot_keyword: the job types (of the search's 职能) named in open positions,
    those of the positions most applied to first."""
    def leaves(types):
        for t in types:
            yield from leaves(t["children"]) if t["children"] else [t["name"]]
    applied = [_job(h, a["job_id"]) for a in h.state.oblavio_applications]
    counts = {name: sum(1 for j in applied if j and name in j["job_name"])
              for name in leaves(h.state.oblavio_job_types) if any(name in j["job_name"] for j in h.state.oblavio_jobs)}
    return sorted(counts, key=lambda k: -counts[k])[:8]


def setup(state):
    """This part's own state beside the shared one."""
    state.oblavio_point_log = []      # points earned (+) and spent (-): {"id", "uid", "point", "way", "create_time"}
    state.oblavio_ratios = {}         # uid -> the points coefficient's changes
    state.oblavio_invites = {}        # uid -> invite code
    state.oblavio_invited = {}        # uid invited -> uid who invited
    state.oblavio_prizes = []         # lottery prizes won: {"id", "uid", "name", "logo", "price", "type", "taken"}
    state.oblavio_coupon_offers = [   # coupons pages offer (oblavio/receive)
        {"id": 1, "scope": "10", "amount": "10.00", "minimum": "50.00", "course_id": None}]
    state.oblavio_received = set()    # (uid, offer id) received
    state.oblavio_coupon_codes = {}   # typed coupon codes -> amount
    state.oblavio_pay_orders = []     # course orders: {"id", "uid", "goods_id", "type", "price", "coupon_id", ...}
    state.oblavio_prices = {cid: "99.00" for cid in state.courses}  # what a course costs at the cashier
    # Job types of the internship positions (the search's 职能 choice).
    state.oblavio_job_types = [
        {"id": "1", "parent": "0", "name": "技术", "_level": 1, "children": [
            {"id": "11", "parent": "1", "name": "测试", "_level": 2, "children": [
                {"id": "111", "parent": "11", "name": "软件测试", "_level": 3, "children": []}]}]},
        {"id": "2", "parent": "0", "name": "运营", "_level": 1, "children": [
            {"id": "21", "parent": "2", "name": "新媒体", "_level": 2, "children": [
                {"id": "211", "parent": "21", "name": "新媒体运营", "_level": 3, "children": []}]}]}]
    # Practice: the first seed user's applications, collected posts and résumé attachment.
    state.oblavio_applications, state.oblavio_collections, state.oblavio_attachments = [], [], []
    first = min(state.users) if state.users else None
    if first is not None:
        state.oblavio_attachments.append({"id": 1, "owner": first, "uid": str(first), "title": "我的简历",
                                          "filename": "resume.pdf", "url": "files/resume/1.pdf", "is_delete": "0",
                                          "create_time": "2026-01-02 10:00:00", "update_time": "2026-01-02 10:00:00"})
        state.oblavio_applications.append({"id": 1, "uid": first, "job_id": 1, "resume_name": "我的简历",
                                           "create_time": "2026-01-03 09:30:00"})
        state.oblavio_collections.append({"id": 1, "uid": first, "job_id": 2, "create_time": "2026-01-03 09:40:00"})


ROUTES = {
    "oblavio/my_score_income_list": income_list,
    "oblavio/my_score_pay_list": pay_list,
    "oblavio/my_score_coefficient_list": coefficient_list,
    "oblavio/my_score_coefficient_top": coefficient_top,
    "oblavio/my_score_task_detail": task_detail,
    "oblavio/my_score_detail": order_detail,
    "oblavio/point_inviting": invite_code,
    "oblavio/point_goods_detail": goods_detail,
    "oblavio/lottery_exchange": lottery_exchange,
    "oblavio/lottery_goods_info": lottery_goods_info,
    "oblavio/share_prize": share_prize,
    "oblavio/receive": receive,
    "oblavio/get_post_cast_list": post_cast_list,
    "oblavio/get_collection_cast_list": collection_cast_list,
    "oblavio/get_cast_manager_list": cast_manager_list,
    "oblavio/del_cast1": del_application,
    "oblavio/del_cast2": del_collection,
    "oblavio/del_cast3": del_attachment,
    "oblavio/save_cast": save_attachment,
    "oblavio/order_for_goods": order_for_goods,
    "oblavio/update_order": update_order,
    "oblavio/check_pay": check_pay,
    "oblavio/coupon_list": coupon_list,
    "oblavio/coupon_way": coupon_way,
    "oblavio/debug/order_paid": debug_paid,
    "oblavio/get_pri_details": letter_details,
    "oblavio/send_pri_msg": send_letter,
    "oblavio/list_app": list_app,
    "oblavio/internship_hot_keyword": internship_hot_keyword,
}
