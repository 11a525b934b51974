#!/bin/sh
# Stand-in for the Mako server's stop script. Usage: stopMako.sh -services MAKO://<host>
# Marks the service of that host, configured in ../conf/<host>-mako-config.xml, as stopped.
set -e
if [ "$1" != "-services" ]; then echo "usage: stopMako.sh -services MAKO://<host>" >&2; exit 1; fi
host=${2#MAKO://}
conf=$(dirname "$0")/../conf/$host-mako-config.xml
store=$(sed -n 's:.*<store>\(.*\)</store>.*:\1:p' "$conf")
case $store in /*) ;; *) store=$(dirname "$conf")/../$store ;; esac
rm -f "$store/$host.running"
echo "Mako stopped: MAKO://$host"
