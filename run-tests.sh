#!/usr/bin/env bash
# Builds the API and runs its tests against the HBase + Phoenix server on localhost:2181.
# Starts that server (hbase/) when none answers, and stops it again afterwards.
set -u -m
cd "$(dirname "$0")"

port_open() { (exec 3<>"/dev/tcp/localhost/$1") 2>/dev/null; }

started=
if ! port_open 2181; then
    mkdir -p hbase/target
    mvn -q -B -f hbase/pom.xml exec:exec > hbase/target/server.log 2>&1 &
    started=$!
    for _ in $(seq 1 300); do
        port_open 16020 && break
        kill -0 "$started" 2>/dev/null || { cat hbase/target/server.log; exit 1; }
        sleep 1
    done
fi

mvn -B test
rc=$?

if [ -n "$started" ]; then
    kill -TERM -- "-$started" 2>/dev/null
    for _ in $(seq 1 60); do kill -0 "$started" 2>/dev/null || break; sleep 1; done
    kill -KILL -- "-$started" 2>/dev/null
fi
exit $rc
