#!/usr/bin/python3
# Stand-ins for the players' HTTP controls, on loopback:
# - port 80, the Dune player's /cgi-bin/do: cmd=set_playback_state&position=N writes
#   "playback_position = N" into /tmp/run/ext_command.state.
# - port 9529, the Zidoo player's API: ZidooVideoPlay/getPlayStatus answers the JSON kept in
#   $DEVICE_STATE/zidoo_play_status ({"status":806} when nothing plays); ZidooFileControl/openFile
#   and ZidooFileControl/v2/getFiles answer 200; each request is noted in
#   $DEVICE_STATE/zidoo_requests.
import os
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

STATE = os.environ.get("DEVICE_STATE", "/tmp/device")
EXT_COMMAND_STATE = "/tmp/run/ext_command.state"


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body=""):
        data = body.encode()
        self.send_response(code)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, format, *args):
        pass


class DuneHandler(Handler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        if url.path != "/cgi-bin/do" or query.get("cmd") != ["set_playback_state"] or "position" not in query:
            return self.answer(404)
        lines = []
        if os.path.exists(EXT_COMMAND_STATE):
            with open(EXT_COMMAND_STATE) as state:
                lines = [line for line in state if not line.startswith("playback_position ")]
        lines.append("playback_position = %s\n" % query["position"][0])
        with open(EXT_COMMAND_STATE, "w") as state:
            state.writelines(lines)
        self.answer(200, "<command_result><param name=\"result\" value=\"ok\"/></command_result>")


class ZidooHandler(Handler):
    def do_GET(self):
        with open(os.path.join(STATE, "zidoo_requests"), "a") as requests:
            requests.write(self.path + "\n")
        path = urlsplit(self.path).path
        if path == "/ZidooVideoPlay/getPlayStatus":
            try:
                with open(os.path.join(STATE, "zidoo_play_status")) as status:
                    return self.answer(200, status.read())
            except FileNotFoundError:
                return self.answer(200, "{\"status\":806}")
        if path in ("/ZidooFileControl/openFile", "/ZidooFileControl/v2/getFiles"):
            return self.answer(200, "{\"status\":200}")
        self.answer(404)


servers = [ThreadingHTTPServer(("127.0.0.1", 80), DuneHandler), ThreadingHTTPServer(("127.0.0.1", 9529), ZidooHandler)]
for server in servers[1:]:
    threading.Thread(target=server.serve_forever, daemon=True).start()
servers[0].serve_forever()
