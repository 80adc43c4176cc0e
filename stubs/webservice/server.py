#!/usr/bin/env python3
# Stand-in for the app's web service (AppDelegate.getDefaultUrl() and getGeneralUrl()), written from
# the app's callers. Serves on 127.0.0.1 only; users, devices, tokens, farms, fields and access logs
# live in memory and change for real; stations, readings, observed summaries, commodities, soils,
# notifications and forecasts come from data.json beside this file. Readings and observed summaries
# are metric (the app converts them); forecasts are in °F, mph and % (the app shows them as given).
# Usage: python3 server.py [port]   (default 8765)
import json, os, sys, threading
from collections import defaultdict
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as fh:
	DATA = json.load(fh)
USERS, PROPS = DATA["users"], DATA["properties"]
STATIONS = {s["id"]: s for s in DATA["stations"]}
COMMODITIES = {c["id"]: c for c in DATA["commodities"]}
SOILS = {s["id"]: s for s in DATA["soils"]}
DEVICES, TOKENS, LOGS = {}, {}, []
LOCK = threading.Lock()


def today():
	return datetime.now().strftime("%m/%d/%Y")


for _p in PROPS:
	for _f in _p["fields"]:
		_f["dowupdate"] = today()


def num(v, cast=float):
	try:
		return cast(float(v))
	except (TypeError, ValueError):
		return cast(0)


def local_now(gmt):
	return datetime.now(timezone.utc).replace(tzinfo=None) + timedelta(hours=gmt)


def station_name(sid):
	return STATIONS.get(sid, {}).get("name", "")


LAST = {}


# One counter per list, so that an id once given is not given again in that list
def new_id(name, items, key):
	LAST[name] = max([i[key] for i in items] + [LAST.get(name, 0)]) + 1
	return LAST[name]


def all_fields():
	return [(p, f) for p in PROPS for f in p["fields"]]


def find_field(fid):
	return next(((p, f) for p, f in all_fields() if f["field_id"] == num(fid, int)), (None, None))


def find_prop(pid):
	return next((p for p in PROPS if p["id"] == num(pid, int)), None)


def field_json(p, f):
	c, s = COMMODITIES.get(f["crop"], {}), SOILS.get(f["soil"], {})
	try:
		harvested = datetime.strptime(f["h_date"], "%m/%d/%Y") < datetime.now()
	except ValueError:
		harvested = False
	return dict(f, property=p["id"], commodity=c.get("description", ""), commodityId=f["crop"],
		soil=s.get("description", ""), soilId=f["soil"], basegdd=c.get("gddbasetemp", 0),
		stationname=station_name(f["station"]), harvested="Y" if harvested else "N")


def prop_json(p):
	return dict(p, stationname=station_name(p["st"]), fields=[field_json(p, f) for f in p["fields"]])


def field_from(q):
	return {"description": q["name"], "planting": q["pdate"], "h_date": q["hdate"],
		"crop": num(q["crop"], int), "soil": num(q["soil"], int), "irrigated": "Y" if q["irrigated"] == "Y" else "N",
		"maturity": num(q["maturity"], int), "latitude": num(q["latitude"]), "longitude": num(q["longitude"]),
		"station": num(q["station"], int), "vgi_radius": num(q["vgiradius"], int), "dowupdate": today()}


def prop_from(q):
	return {"description": q["name"], "latitude": num(q["lat"]), "longitude": num(q["lon"]), "st": num(q["station"], int)}


def nearest(q):
	lat, lon = num(q["latitude"]), num(q["longitude"])
	return min(DATA["forecasts"], key=lambda p: (p["lat"] - lat) ** 2 + (p["lon"] - lon) ** 2)


# ---- handlers: each takes the query (a dict of str, "" when absent) and answers (status, body)

def get_user(q):
	found = [u for u in USERS if u["login"] == q["username"] and u["pass"] == q["password"]]
	return 200, {"User": [{k: u[k] for k in ("id", "login", "pass", "valid", "coop")} for u in found]}


def set_user(q):
	if any(u["login"] == q["username"] for u in USERS):
		return 200, "Username already registered"
	USERS.append({"id": new_id("users", USERS, "id"), "name": q["name"], "lastname": q["lastname"], "login": q["username"],
		"phone": q["phone"], "pass": q["password"], "valid": "Y", "coop": 0})
	return 200, "-->User<--"


def password_change(q):
	if any(u["login"] == q["email"] for u in USERS):
		print("  password change link would be sent to " + q["email"], flush=True)
		return 200, "-->PasswordChangeRequest<--"
	return 404, "Unknown email"


def set_device(q):
	DEVICES[q["device"]] = q["osversion"]
	return 200, "-->DeviceSet<--"


def add_token(q):
	TOKENS[q["token"]] = {"userid": num(q["userid"], int), "language": q["language"], "languageUser": q["languageUser"]}
	return 200, "-->TokenSet<--"


def get_stations(q):
	return 200, {"Stations": list(STATIONS.values())}


def get_weather(q):
	out = []
	for sid, r in DATA["readings"].items():
		gmt = STATIONS[int(sid)]["gmt"]
		mdate = local_now(gmt) - timedelta(minutes=r["minutes_ago"])
		out.append(dict({k: v for k, v in r.items() if k != "minutes_ago"}, station=int(sid), gmt=gmt,
			mdate=mdate.strftime("%m/%d/%Y %H:%M")))
	return 200, {"Weather": out}


def get_observed(q):
	o = DATA["observed"].get(q["station"])
	return 200, {"Observed": [o] if o else []}


def get_observed_field(q):
	p, f = find_field(q["field"])
	o = DATA["observed_field"].get(q["station"]) if f else None
	return 200, {"ObservedField": [o] if o else []}


def get_commodities(q):
	return 200, {"Commodities": DATA["commodities"]}


def get_soils(q):
	return 200, {"Soils": DATA["soils"]}


def get_notifications(q):
	uid = num(q["user"], int)
	return 200, {"Notifications": [{k: v for k, v in n.items() if k != "user"} for n in DATA["notifications"] if n["user"] == uid]}


def get_properties(q):
	uid = num(q["user"], int)
	return 200, {"Properties": [prop_json(p) for p in PROPS if p["user"] == uid]}


def add_property(q):
	p = dict(prop_from(q), id=new_id("properties", PROPS, "id"), user=num(q["user"], int), fields=[])
	PROPS.append(p)
	return 200, {"PropertyAdded": [{"idproperty": p["id"]}]}


def add_field(q):
	p = find_prop(q["property"])
	if p is None:
		return 404, {"error": "unknown property"}
	f = dict(field_from(q), field_id=new_id("fields", [f for _, f in all_fields()], "field_id"))
	p["fields"].append(f)
	return 200, {"FieldAdded": [{"idfield": f["field_id"]}]}


def edit_property(q):
	p = find_prop(q["property"])
	if p is None:
		return 404, "Unknown farm"
	p.update(prop_from(q))
	return 200, "-->PropertyUpdated<--"


def edit_field(q):
	p, f = find_field(q["field"])
	if f is None:
		return 404, "Unknown field"
	f.update(field_from(q))
	return 200, "-->FieldUpdated<--"


def delete_property(q):
	p = find_prop(q["property"])
	if p is None:
		return 404, "Unknown farm"
	PROPS.remove(p)
	return 200, "-->PropertyDeleted<--"


def delete_field(q):
	p, f = find_field(q["field"])
	if f is None:
		return 404, "Unknown field"
	p["fields"].remove(f)
	return 200, "-->FieldDeleted<--"


def set_log(name):
	def handler(q):
		LOGS.append((name, dict(q)))
		return 200, "-->LogSet<--"
	return handler


def report_farm(q):
	p = find_prop(q["farm"])
	if p is None:
		return 404, "Unknown farm"
	print("  report of farm %d (%s, %d fields, language %s) would be sent to %s"
		% (p["id"], p["description"], len(p["fields"]), q["lg"], q["email"]), flush=True)
	return 200, "-->FarmReport<--"


def current_weather(q):
	return 200, {"Forecast": [nearest(q)["current"]]}


def hourly_forecast(q):
	p = nearest(q)
	start = local_now(p["gmt"]).replace(minute=0, second=0, microsecond=0) + timedelta(hours=1)
	out = []
	for i in range(num(q["hours"] or 18, int)):
		h = (start + timedelta(hours=i)).hour
		out.append({"time": "%d %s" % (h % 12 or 12, "AM" if h < 12 else "PM"),
			"temp": p["hourly"]["temp"][h], "precProb": p["hourly"]["precProb"][h]})
	return 200, {"HourlyForecast": out}


def daily_forecast(q):
	p = nearest(q)
	day0 = local_now(p["gmt"]).date()
	return 200, {"Forecast": [dict({k: v for k, v in d.items() if k != "day"},
		date=(day0 + timedelta(days=d["day"])).isoformat()) for d in p["daily"]]}


ROUTES = {
	"Get/getUser.php": get_user, "Set/setUser.php": set_user,
	"PasswordChangeRequest/setPasswordChangeRequest.php": password_change,
	"Set/addDevice.php": set_device, "Edit/editDevice.php": set_device, "Set/addToken.php": add_token,
	"Get/getStations.php": get_stations, "Get/getWeather.php": get_weather,
	"Get/getObservedStation.php": get_observed, "Get/getObservedField.php": get_observed_field,
	"Get/getCommodities.php": get_commodities, "Get/getSoilTypes.php": get_soils,
	"Get/getRecentNotifications.php": get_notifications, "Get/getPropertiesAndFields.php": get_properties,
	"Set/addProperty.php": add_property, "Set/addField.php": add_field,
	"Edit/editProperty.php": edit_property, "Edit/editField.php": edit_field,
	"Delete/deleteProperty.php": delete_property, "Delete/deleteField.php": delete_field,
	"LogAccess/setLogMain.php": set_log("main"), "LogAccess/setLogStation.php": set_log("station"),
	"LogAccess/setLogField.php": set_log("field"), "LogAccess/setLogForecast.php": set_log("forecast"),
	"Get/report_farm.php": report_farm,
	"Get/getCurrentWeatherNWS.php": current_weather, "Get/getHourlyForecastNWS.php": hourly_forecast,
	"Get/getForecastNWS.php": daily_forecast,
}


class Handler(BaseHTTPRequestHandler):
	def do_GET(self):
		print(self.path, flush=True)
		url = urlsplit(self.path)
		route = ROUTES.get("/".join(url.path.split("/")[-2:]))
		if route is None:
			status, body = 404, "Not found"
		else:
			q = defaultdict(str, {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()})
			with LOCK:
				status, body = route(q)
		data = (json.dumps(body) if isinstance(body, dict) else body).encode("utf-8")
		self.send_response(status)
		self.send_header("Content-Type", "application/json" if isinstance(body, dict) else "text/plain; charset=utf-8")
		self.send_header("Content-Length", str(len(data)))
		self.end_headers()
		self.wfile.write(data)

	def log_message(self, *args):
		pass


if __name__ == "__main__":
	port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
	server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
	print("defaultUrl = http://127.0.0.1:%d/FarmApp/WebServices" % port, flush=True)
	print("generalUrl = http://127.0.0.1:%d/General" % port, flush=True)
	server.serve_forever()
