#!/bin/sh
# Stand-in for the stream server that server_url names, which can't be had here.
# Serves tv.json as the app reads it, {"info":[{"success":1,"tv_url":"<first argument>"}]},
# on localhost:8080 until stopped.
dir=$(mktemp -d)
printf '{"info":[{"success":1,"tv_url":"%s"}]}\n' "$1" > "$dir/tv.json"
cd "$dir" && exec python3 -m http.server 8080 --bind 127.0.0.1
