#!/bin/sh
# Makes a MySQL root directory for MySQLControl out of Debian's MariaDB (package mariadb-server):
#   <dir>/bin/mysqld and <dir>/bin/mysqladmin run MariaDB's mariadbd and mysqladmin with <dir>/my.cnf,
#   which keeps the data, socket and pid file under <dir>, listens on 127.0.0.1:3306 and runs as this user;
#   the data directory is made once, with a user root whose password is empty.
# Usage: sh src/test/mysql-root.sh <dir>
set -e
mkdir -p "$1/bin"
root=$(cd "$1" && pwd)
cat > "$root/my.cnf" <<CNF
[mysqld]
datadir=$root/data
socket=$root/mysqld.sock
pid-file=$root/mysqld.pid
port=3306
bind-address=127.0.0.1
user=$(id -un)
innodb_log_file_size=4M
[client]
socket=$root/mysqld.sock
CNF
printf '#!/bin/sh\nexec /usr/sbin/mariadbd --defaults-file=%s/my.cnf "$@"\n' "$root" > "$root/bin/mysqld"
printf '#!/bin/sh\nexec /usr/bin/mysqladmin --defaults-file=%s/my.cnf "$@"\n' "$root" > "$root/bin/mysqladmin"
chmod +x "$root/bin/mysqld" "$root/bin/mysqladmin"
[ -d "$root/data/mysql" ] || mariadb-install-db --defaults-file="$root/my.cnf" --auth-root-authentication-method=normal > "$root/install.log"
