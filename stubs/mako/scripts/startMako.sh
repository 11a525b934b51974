#!/bin/sh
# Stand-in for the Mako server's start script. Usage: startMako.sh <config file>
# Marks the service of the config's host as running over the config's store folder: a client
# started with -Dmako.store=<store> reaches MAKO://<host> while <store>/<host>.running exists.
set -e
conf=$1
host=$(sed -n 's:.*<host>\(.*\)</host>.*:\1:p' "$conf")
store=$(sed -n 's:.*<store>\(.*\)</store>.*:\1:p' "$conf")
case $store in /*) ;; *) store=$(dirname "$conf")/../$store ;; esac
mkdir -p "$store/$host"
echo "$conf" > "$store/$host.running"
echo "Mako running: MAKO://$host, store $store"
