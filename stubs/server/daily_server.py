#!/usr/bin/env python3
"""STAND-IN for the app's REST server, which cannot be had (not the real server).

Serves every endpoint of network/DailyService.kt and network/DailyServiceSerializeNull.kt from an
in-memory state loaded at start from data.json (next to this file), and is also the upload target
of the app's S3 client (path-style PUT /<bucket>/<key>). Writes change what later reads return.
Python 3 standard library only; listens on 127.0.0.1.

    python3 stubs/server/daily_server.py --port 8080     (--port 0 picks a free port)

Prints one line "listening on http://127.0.0.1:PORT" once ready. Test hooks: GET /__admin/state
returns the whole state; POST /__admin/state merges a JSON object into its top-level keys.
"""
import argparse, base64, copy, hashlib, json, os, re, sys, threading, uuid
from datetime import datetime, timezone
from http.cookies import SimpleCookie
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlsplit

LOCK = threading.Lock()
STATE = {}
DATE = re.compile(r"^\d{4}-\d{2}-\d{2}$")


class HttpError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status, self.message = status, message


def now():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.%f")[:-3] + "Z"


def next_id(items):
    return max([int(i["id"]) for i in items] + [0]) + 1


def find(items, **kw):
    return next((i for i in items if all(i.get(k) == v for k, v in kw.items())), None)


def need(cond, status=400, message="bad request"):
    if not cond:
        raise HttpError(status, message)


def need_date(value):
    need(isinstance(value, str) and DATE.match(value), 400, "date must be yyyy-MM-dd")
    return value


def media_url(base, att_id):
    att = STATE["media"].get(str(att_id))
    return base + "/" + quote(att["bucket"] + "/" + att["key"]) if att else None


def child_json(base, c):
    return {"id": c["id"], "firstname": c["firstname"], "lastname": c["lastname"], "section_id": c["sectionId"],
            "avatar": media_url(base, c["mediaAttachmentAvatarId"]),
            "media_attachment_avatar_id": c["mediaAttachmentAvatarId"]}


def section_children(section_id):
    need(find(STATE["sections"], id=section_id), 404, "unknown section")
    return [c for c in STATE["children"] if c["sectionId"] == section_id]


def child(child_id):
    c = find(STATE["children"], id=child_id)
    need(c, 404, "unknown child")
    return c


def log_json(log):
    return {k: log[k] for k in ("id", "jsonb", "createdAt", "updatedAt", "childId", "sentAt", "date")}


def get_log(child_id, date, create=False):
    log = find(STATE["transmissions"], childId=child_id, date=date)
    if log is None and create:
        log = {"id": next_id(STATE["transmissions"]), "jsonb": [], "createdAt": now(), "updatedAt": now(),
               "childId": child_id, "sentAt": None, "date": date, "published": False, "seen": False}
        STATE["transmissions"].append(log)
    return log


def find_item(child_id, item_uuid, date):
    logs = [l for l in STATE["transmissions"] if l["childId"] == child_id]
    logs.sort(key=lambda l: l["date"] != date)  # the given day first, then the others
    for log in logs:
        for i, item in enumerate(log["jsonb"]):
            if item["uuid"] == item_uuid:
                return log, i
    raise HttpError(404, "unknown transmission")


# ---- handlers: (handler, match, query, body, user) -> (status, json) ----

def login(h, m, q, b, user):
    email, password = str(b.get("email", "")).strip().lower(), b.get("password")
    u = next((u for u in STATE["users"] if u["email"].lower() == email), None)
    if not u or u["password"] != password:
        return 401, {"statusCode": 401, "message": "Invalid e-mail or password"}
    sid = uuid.uuid4().hex
    STATE["sessions"][sid] = u["id"]
    h.extra_headers.append(("Set-Cookie", "sid=%s; Path=/; Max-Age=2592000; HttpOnly" % sid))
    return 200, {"id": u["id"], "email": u["email"], "role": u["role"]}


def me(h, m, q, b, u):
    schools = [s for s in STATE["schools"] if s["id"] in u["schoolIds"]]
    sections = [s for s in STATE["sections"] if s["id"] in u["sectionIds"]]
    kids = [c for c in STATE["children"] if c["sectionId"] in u["sectionIds"]]
    mates = [x for x in STATE["users"] if set(x["schoolIds"]) & set(u["schoolIds"])]
    ids = lambda role: [x["id"] for x in mates if x["role"] == role]
    scope = {"groupIds": sorted({s["groupId"] for s in schools}), "schoolIds": u["schoolIds"],
             "sectionIds": u["sectionIds"], "directorIds": ids("DIRECTOR"), "teacherIds": ids("TEACHER"),
             "guardianIds": ids("GUARDIAN"), "childIds": [c["id"] for c in kids]}
    family = {"guardianIds": [u["id"]] if u["role"] == "GUARDIAN" else [],
              "childIds": [c["id"] for c in kids if c["lastname"] == u["lastname"]] if u["role"] == "GUARDIAN" else []}
    user = {k: u[k] for k in ("id", "accountId", "mediaAttachmentAvatarId", "firstname", "lastname", "email",
                              "phoneNumber", "gender", "language")}
    user.update({
        "avatar": media_url(h.base(), u["mediaAttachmentAvatarId"]) or "",
        "sectionId": str(u["sectionIds"][0]) if u["sectionIds"] else "", "messagingEnabled": False,
        "termsAccepted": True,
        "userPermission": {"role": u["role"], "hasSignedCGU": True, "isModerator": False, "moderated": False,
                           "chatUserOptions": {"id": u["id"], "jsonb": {"chatEnabled": False,
                                               "sendEmailOnMessage": False, "otherFamilyCanContactMe": False},
                                               "createdAt": "", "updatedAt": "", "userId": u["id"]}},
        "globalScope": scope,
        "completeScope": {"completeScope": dict(scope, sponsorIds=[], coordinatorIds=ids("COORDINATOR"),
                                                groupAdminIds=[], superAdminIds=[],
                                                userIds=[str(x["id"]) for x in mates]),
                          "treeScope": {}, "familyScope": family},
        "notificationSettings": {}})
    return 200, {"user": user, "schools": schools, "sections": sections,
                 "children": [{"id": c["id"], "firstname": c["firstname"], "lastname": c["lastname"],
                               "childSectionId": c["sectionId"],
                               "avatar": media_url(h.base(), c["mediaAttachmentAvatarId"]),
                               "mediaAttachmentAvatarId": c["mediaAttachmentAvatarId"]} for c in kids],
                 "groups": [g for g in STATE["groups"] if g["id"] in scope["groupIds"]],
                 "cguStatus": True, "referentStatus": {}, "childCguStatuses": {str(c["id"]): True for c in kids}}


def features(h, m, q, b, u):
    school = q.get("schoolId", "")
    need(school in STATE["features"], 404, "unknown school")
    return 200, STATE["features"][school]


def settings(h, m, q, b, u):
    school = m.group(1)
    need(school in STATE["features"], 404, "unknown school")
    need(isinstance(b.get("allowSendToGuardians"), bool), 400, "allowSendToGuardians must be a boolean")
    at = b.get("autoSendTransmissionsAt")
    need(at is None or (isinstance(at, str) and re.match(r"^\d{2}:\d{2}", at)), 400,
         "autoSendTransmissionsAt must be HH:mm")
    params = STATE["features"][school]["features"]["daily"]["params"]
    params.update(allowSendToGuardians=b["allowSendToGuardians"], autoSendTransmissionsAt=at)  # a PUT replaces both
    return 200, STATE["features"][school]


def check_in_list(h, m, q, b, u):
    date = need_date(q.get("date"))
    return 200, [dict(child_json(h.base(), c), checkIn=find(STATE["checkIns"], childId=c["id"], date=date))
                 for c in section_children(int(m.group(1)))]


def check_in_put(h, m, q, b, u):
    c = child(int(m.group(1)))
    date = need_date(b.get("date"))
    rec = find(STATE["checkIns"], childId=c["id"], date=date)
    if rec is None:
        rec = {"id": next_id(STATE["checkIns"]), "arrival": None, "departure": None, "date": date, "createdAt": now(),
               "updatedAt": now(), "childId": c["id"], "hasMedical": False, "food": None, "mood": None, "sleep": None,
               "comment": None, "morningWordSet": False}
        STATE["checkIns"].append(rec)
    for k in ("arrival", "departure"):
        if k in b:
            need(b[k] is None or re.match(r"^\d{1,2}:\d{2}(:\d{2})?$", str(b[k])), 400, k + " must be HH:mm")
            rec[k] = None if b[k] is None else "%02d:%s:00" % (int(b[k].split(":")[0]), b[k].split(":")[1])
    for k in ("hasMedical", "food", "mood", "sleep", "comment"):
        if k in b:
            rec[k] = b[k]
    rec["morningWordSet"] = rec["comment"] is not None  # only the morning-word form sends a comment
    rec["updatedAt"] = now()
    return 200, rec


def daily_list(h, m, q, b, u):
    date = need_date(q.get("date"))
    out = []
    for c in section_children(int(m.group(1))):
        log = get_log(c["id"], date)
        out.append({"child": child_json(h.base(), c), "published": bool(log and log["published"]),
                    "seen": bool(log and log["seen"]), "transmission": log_json(log) if log else None})
    return 200, out


def daily_post(h, m, q, b, u):
    date = need_date(b.get("date"))
    ids = b.get("childIds")
    need(isinstance(ids, list) and ids and isinstance(b.get("type"), str) and isinstance(b.get("transmission"), dict))
    item = {"uuid": str(uuid.uuid4()), "type": b["type"], "transmission": b["transmission"]}
    logs = []
    for cid in ids:
        log = get_log(child(int(cid))["id"], date, create=True)
        log["jsonb"].append(copy.deepcopy(item))
        log["updatedAt"] = now()
        logs.append(log_json(log))
    return 200, logs


def daily_put(h, m, q, b, u):
    need(isinstance(b.get("transmission"), dict), 400, "transmission must be an object")
    log, i = find_item(int(b.get("childId", 0)), b.get("transmissionUuid"), b.get("date"))
    log["jsonb"][i]["transmission"] = b["transmission"]
    log["updatedAt"] = now()
    return 200, log_json(log)


def daily_delete(h, m, q, b, u):
    need(q.get("childId", "").isdigit(), 400, "childId required")
    log, i = find_item(int(q["childId"]), q.get("transmissionUuid"), q.get("date"))
    del log["jsonb"][i]
    log["updatedAt"] = now()
    return 200, log_json(log)


def publish(h, m, q, b, u):
    date = need_date(b.get("date"))
    need(isinstance(b.get("childIds"), list), 400, "childIds required")
    logs = []
    for cid in b["childIds"]:
        log = get_log(child(int(cid))["id"], date, create=True)
        log.update(published=True, sentAt=now())
        logs.append(log_json(log))
    return 200, logs


def daily_items(h, m, q, b, u):
    ids = {c["id"] for c in section_children(int(m.group(1)))}
    return 200, [item for log in STATE["transmissions"] if log["childId"] in ids for item in log["jsonb"]]


def attachment(h, m, q, b, u):
    url = media_url(h.base(), m.group(1))
    need(url, 404, "unknown media attachment")
    return 200, {"mediaUrl": url}


def avatar(h, m, q, b, u):
    owner_id = int(m.group(2))
    owners = [x for x in STATE["users"] + STATE["children"] if x["id"] == owner_id]
    url = media_url(h.base(), m.group(1))
    need(url and any(str(x["mediaAttachmentAvatarId"]) == m.group(1) for x in owners), 404, "no such avatar")
    return 200, {"mediaUrl": url}


def assume_role(h, m, q, b, u):
    filename = os.path.basename(q.get("filename", ""))
    need(filename and q.get("contentType"), 400, "filename and contentType required")
    att_id = max([int(k) for k in STATE["media"]] + [0]) + 1
    st = STATE["storage"]
    key = "media/%d/%s" % (att_id, filename)
    STATE["media"][str(att_id)] = {"bucket": st["bucketName"], "key": key, "contentType": q["contentType"]}
    return 200, {"uploadCredentials": {"accessKeyId": "STUB" + uuid.uuid4().hex[:16].upper(),
                                       "accessKey": uuid.uuid4().hex, "sessionToken": uuid.uuid4().hex},
                 "bucketRegion": st["bucketRegion"], "bucketName": st["bucketName"], "key": key,
                 "mediaAttachment": {"id": att_id}}


def version(h, m, q, b, u):
    return 200, STATE["appVersion"]


def ask_reset(h, m, q, b, u):
    need(isinstance(b.get("email"), str) and "@" in b["email"] and b.get("token"), 400, "email and token required")
    STATE["resetRequests"].append(dict(b, receivedAt=now()))
    return 200, {}


ROUTES = [(meth, re.compile("^" + p + "$"), f) for meth, p, f in [
    ("POST", "api/auth/login-mobile", login),
    ("POST", "api/password/ask-reset", ask_reset),
    ("GET", "api/apizz/user/me-with-meta", me),
    ("GET", "api/apizz/user/activated-features", features),
    ("GET", r"api/apizz/daily/check-in/(\d+)", check_in_list),
    ("PUT", r"api/apizz/daily/check-in/(\d+)", check_in_put),
    ("GET", r"api/apizz/daily/transmission/items/(\d+)", daily_items),
    ("GET", r"api/apizz/daily/transmission/(\d+)", daily_list),
    ("POST", "api/apizz/daily/transmission/publish", publish),
    ("POST", "api/apizz/daily/transmission", daily_post),
    ("PUT", "api/apizz/daily/transmission", daily_put),
    ("DELETE", "api/apizz/daily/transmission", daily_delete),
    ("PUT", r"api/apizz/daily/settings/(\d+)", settings),
    ("GET", "api/apizz/media-attachment/new/assume-role", assume_role),
    ("GET", r"api/apizz/media-attachment/user-profile-picture-link/(\d+)/(\d+)", avatar),
    ("GET", r"api/apizz/media-attachment/(\d+)", attachment),
    ("GET", "api/apizz/mobile-device/version", version),
]]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def base(self):
        return "http://" + self.headers.get("Host", "%s:%d" % self.server.server_address[:2])

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            raw = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline().strip():
                        pass
                    break
                raw += self.rfile.read(size)
                self.rfile.readline()
        else:
            raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        streaming = self.headers.get("x-amz-content-sha256", "").startswith("STREAMING-")
        if streaming or "aws-chunked" in self.headers.get("Content-Encoding", ""):
            data, pos = b"", 0  # aws-chunked framing: hex-size;chunk-signature=...\r\n data \r\n ... 0;...\r\n
            while pos < len(raw):
                eol = raw.index(b"\r\n", pos)
                size = int(raw[pos:eol].split(b";")[0], 16)
                if size == 0:
                    break
                data += raw[eol + 2:eol + 2 + size]
                pos = eol + 2 + size + 2
            raw = data
        return raw

    def send(self, status, payload, ctype="application/json", headers=()):
        body = payload if isinstance(payload, bytes) else json.dumps(payload, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in list(headers) + self.extra_headers:
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def handle_any(self):
        self.extra_headers = []
        url = urlsplit(self.path)
        path = unquote(url.path).strip().lstrip("/").strip()
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        try:
            raw = self.read_body()
            with LOCK:
                if path == "__admin/state":
                    if self.command == "POST":
                        STATE.update(json.loads(raw or b"{}"))
                    return self.send(200, STATE)
                obj_key = self.object_key(path)
                if obj_key:
                    return self.object(obj_key, raw)
                user = None
                if path.startswith("api/apizz/"):
                    sid = SimpleCookie(self.headers.get("Cookie", "")).get("sid")
                    user = find(STATE["users"], id=STATE["sessions"].get(sid.value) if sid else None)
                    need(user, 401, "not authenticated")
                for meth, rx, fn in ROUTES:
                    m = rx.match(path)
                    if m and meth == self.command:
                        body = json.loads(raw) if raw.strip() else {}
                        need(isinstance(body, dict), 400, "JSON object expected")
                        return self.send(*fn(self, m, query, body, user))
                raise HttpError(404, "no route for %s /%s" % (self.command, path))
        except HttpError as e:
            self.send(e.status, {"statusCode": e.status, "message": e.message})
        except (ValueError, KeyError, TypeError) as e:
            self.send(400, {"statusCode": 400, "message": "bad request: %s" % e})

    def object_key(self, path):
        bucket = path.split("/", 1)[0]
        buckets = {a["bucket"] for a in STATE["media"].values()} | {STATE["storage"]["bucketName"]}
        return path if bucket in buckets and "/" in path else None

    def object(self, key, raw):
        if self.command == "PUT":
            STATE["objects"][key] = base64.b64encode(raw).decode()
            return self.send(200, b"", "application/xml", [("ETag", '"%s"' % hashlib.md5(raw).hexdigest())])
        need(self.command in ("GET", "HEAD") and key in STATE["objects"], 404, "no such object")
        data = base64.b64decode(STATE["objects"][key])
        att = next((a for a in STATE["media"].values() if a["bucket"] + "/" + a["key"] == key), {})
        self.send(200, data, att.get("contentType", "application/octet-stream"),
                  [("ETag", '"%s"' % hashlib.md5(data).hexdigest())])

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write("%s - %s\n" % (self.address_string(), fmt % args))


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--port", type=int, default=8080)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    args = ap.parse_args()
    with open(args.data, encoding="utf-8") as f:
        STATE.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on http://127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
