# Stand-in for the OSS R bridge source (RBridge.R with its RBridge.dll), which is outside code that can't be had.
# StatRCmdClient copies this file next to runRoutine.R and calls loadRBridgeDLL(), loadStatML(file=) and
# saveStatML(data=, file=); loadStatMLString(x) reads StatML from a string. Here the bridge is pure R (packages XML
# and base64enc), so there is no library to load. It reads and writes StatML as the Java StatMLSerializer does:
# <statml> holding <null/>, <scalar type>, <array type dimensions [rowNames colNames]> (base64 of big-endian values in
# row-major order), <list length [type]> whose first child may be <attributes> (names, rowNames, isDataFrame), and a
# name="..." on any element. An R vector of length > 1 is written as a typed <list> of <scalar>s.
# startStatService(port=, listenForever=) is the R side of StatService: it answers runRoutine over SOAP/HTTP.
library(XML)
library(base64enc)

loadRBridgeDLL <- function() invisible(NULL)

loadStatML <- function(file) statmlChildren(xmlRoot(xmlParse(file)))

loadStatMLString <- function(x) {
  objs <- statmlChildren(xmlRoot(xmlParse(x, asText = TRUE)))
  if (length(objs) == 1) objs[[1]] else objs
}

saveStatML <- function(data, file) {
  nms <- names(data)
  body <- vapply(seq_along(data), function(i) statmlWrite(data[i][[1]], nms[i]), "")
  writeLines(paste0("<statml>", paste(body, collapse = ""), "</statml>"), file, useBytes = TRUE)
  invisible(file)
}

# ---- reading ----

statmlElements <- function(node) Filter(function(n) inherits(n, "XMLInternalElementNode"), xmlChildren(node))

statmlChildren <- function(node) {
  kids <- statmlElements(node)
  out <- unname(lapply(kids, statmlRead))
  nms <- vapply(kids, function(k) { n <- xmlGetAttr(k, "name"); if (is.null(n)) "" else n }, "")
  names(out) <- if (any(nms != "")) nms else NULL
  out
}

statmlBytes <- c(double = 8, long = 8, float = 4, integer = 4, short = 2, character = 2, boolean = 1, byte = 1)

statmlScalar <- function(type, text) {
  switch(type,
    double = , float = , long = as.numeric(if (startsWith(text, "1.#QNAN")) "NaN" else text),
    integer = , short = , byte = as.integer(text),
    boolean = identical(text, "true"),
    character = substr(text, 1, 1),
    string = text,
    stop("unrecognized StatML data type ", type))
}

statmlDimNames <- function(s) {
  if (is.null(s) || s == "") return(NULL)
  parts <- strsplit(gsub("~~", "\001", s), "(?<!~),", perl = TRUE)[[1]]
  gsub("\001", "~", gsub("~,", ",", parts))
}

statmlArray <- function(node) {
  type <- xmlGetAttr(node, "type")
  dims <- as.integer(strsplit(xmlGetAttr(node, "dimensions"), "[, ]+")[[1]])
  bytes <- base64decode(gsub("[[:space:]]", "", xmlValue(node)))
  n <- prod(dims)
  v <- if (type == "string") {
    units <- readBin(bytes, "integer", length(bytes) / 2, size = 2, signed = FALSE, endian = "big")
    ends <- which(units == 0)
    starts <- c(1, ends + 1)
    vapply(seq_along(ends), function(i) intToUtf8(units[seq_len(ends[i] - starts[i]) + starts[i] - 1]), "")
  } else if (type == "boolean") {
    bytes != as.raw(0)
  } else if (type == "character") {
    intToUtf8(readBin(bytes, "integer", n, size = 2, signed = FALSE, endian = "big"), multiple = TRUE)
  } else if (type %in% c("double", "float")) {
    readBin(bytes, "double", n, size = statmlBytes[[type]], endian = "big")
  } else {
    readBin(bytes, "integer", n, size = statmlBytes[[type]], endian = "big")
  }
  if (length(dims) > 1) {
    v <- aperm(array(v, rev(dims)))
    rn <- statmlDimNames(xmlGetAttr(node, "rowNames"))
    cn <- statmlDimNames(xmlGetAttr(node, "colNames"))
    if (length(dims) == 2 && (!is.null(rn) || !is.null(cn))) dimnames(v) <- list(rn, cn)
  }
  v
}

statmlList <- function(node) {
  kids <- statmlElements(node)
  atts <- list()
  if (length(kids) && xmlName(kids[[1]]) == "attributes") {
    atts <- statmlChildren(kids[[1]])
    kids <- kids[-1]
  }
  out <- unname(lapply(kids, statmlRead))
  nms <- vapply(kids, function(k) { n <- xmlGetAttr(k, "name"); if (is.null(n)) "" else n }, "")
  if (!is.null(atts$names)) nms <- atts$names
  if (isTRUE(atts$isDataFrame)) {
    cols <- lapply(out, unlist)
    names(cols) <- nms
    df <- as.data.frame(cols, stringsAsFactors = FALSE, optional = TRUE)
    if (!is.null(atts$rowNames)) row.names(df) <- atts$rowNames
    return(df)
  }
  if (identical(xmlGetAttr(node, "type"), "string")) out <- as.character(unlist(out))
  if (any(nms != "")) names(out) <- nms
  out
}

statmlRead <- function(node) {
  switch(xmlName(node),
    null = NULL,
    scalar = statmlScalar(xmlGetAttr(node, "type"), xmlValue(node)),
    array = statmlArray(node),
    list = , attributes = statmlList(node),
    stop("invalid StatML element ", xmlName(node)))
}

# ---- writing ----

statmlEscape <- function(s) {
  s <- gsub("&", "&amp;", s, fixed = TRUE)
  s <- gsub("<", "&lt;", s, fixed = TRUE)
  s <- gsub(">", "&gt;", s, fixed = TRUE)
  gsub("\"", "&quot;", s, fixed = TRUE)
}

statmlType <- function(x) {
  if (is.double(x)) "double" else if (is.integer(x)) "integer" else if (is.logical(x)) "boolean"
  else if (is.character(x)) "string" else stop("no StatML type for ", class(x)[1])
}

statmlText <- function(x) {
  if (is.logical(x)) return(ifelse(x, "true", "false"))
  if (is.double(x)) {
    s <- sprintf("%.15g", x)
    exact <- is.finite(x)
    exact[exact] <- as.numeric(s[exact]) == x[exact]
    s[!exact] <- sprintf("%.17g", x[!exact])
    s[is.na(x)] <- "NaN"
    s[x %in% Inf] <- "Infinity"
    s[x %in% -Inf] <- "-Infinity"
    return(s)
  }
  statmlEscape(as.character(x))
}

statmlNameAttr <- function(name) if (is.null(name) || is.na(name) || name == "") "" else paste0(" name=\"", statmlEscape(name), "\"")

statmlBase64 <- function(v, type) {
  con <- rawConnection(raw(0), "wb")
  on.exit(close(con))
  if (type == "string") {
    for (s in v) writeBin(c(utf8ToInt(enc2utf8(s)), 0L), con, size = 2, endian = "big")
  } else if (type == "boolean") {
    writeBin(as.raw(as.logical(v)), con)
  } else {
    writeBin(v, con, size = statmlBytes[[type]], endian = "big")
  }
  base64encode(rawConnectionValue(con))
}

statmlWriteArray <- function(x, name) {
  type <- statmlType(x)
  dims <- if (is.null(dim(x))) length(x) else dim(x)
  v <- if (length(dims) > 1) as.vector(aperm(x)) else as.vector(x)
  dn <- function(a, s) if (is.null(s)) "" else
    paste0(" ", a, "=\"", statmlEscape(paste(gsub(",", "~,", gsub("~", "~~", s, fixed = TRUE), fixed = TRUE), collapse = ",")), "\"")
  paste0("<array", statmlNameAttr(name), " type=\"", type, "\" dimensions=\"", paste(dims, collapse = ","), "\"",
    if (length(dims) == 2) paste0(dn("rowNames", rownames(x)), dn("colNames", colnames(x))) else "",
    ">", statmlBase64(v, type), "</array>")
}

statmlWriteList <- function(items, name, type = NULL, atts = "") {
  nms <- names(items)
  body <- vapply(seq_along(items), function(i) statmlWrite(items[i][[1]], nms[i]), "")
  paste0("<list", statmlNameAttr(name), " length=\"", length(items), "\"",
    if (is.null(type)) "" else paste0(" type=\"", type, "\""), ">", atts, paste(body, collapse = ""), "</list>")
}

statmlWrite <- function(x, name = NULL) {
  if (is.factor(x)) x <- as.character(x)
  if (is.null(x)) return("<null/>")
  if (is.data.frame(x)) {
    rn <- if (.row_names_info(x) > 0) statmlWriteArray(row.names(x), "rowNames") else ""
    atts <- paste0("<attributes length=\"", if (rn == "") 2 else 3, "\">", rn, statmlWriteArray(names(x), "names"),
      "<scalar name=\"isDataFrame\" type=\"boolean\">true</scalar></attributes>")
    cols <- lapply(x, function(col) {
      col <- if (is.factor(col)) as.character(col) else col
      statmlWriteList(as.list(col), NULL, if (is.character(col)) NULL else statmlType(col))
    })
    return(paste0("<list", statmlNameAttr(name), " length=\"", length(cols), "\">", atts, paste(cols, collapse = ""), "</list>"))
  }
  if (is.list(x)) {
    scalarTypes <- vapply(x, function(e) if (is.atomic(e) && length(e) == 1 && is.null(dim(e)) && !is.factor(e))
      statmlType(e) else "", "")
    type <- if (length(x) && all(scalarTypes == scalarTypes[1]) && !(scalarTypes[1] %in% c("", "string"))) scalarTypes[1]
    return(statmlWriteList(x, name, type))
  }
  if (!is.atomic(x)) stop("cannot write ", class(x)[1], " as StatML")
  if (!is.null(dim(x)) || length(x) == 0) return(statmlWriteArray(x, name))
  if (length(x) == 1) {
    return(paste0("<scalar", statmlNameAttr(name), " type=\"", statmlType(x), "\">", statmlText(x), "</scalar>"))
  }
  statmlWriteList(as.list(x), name, statmlType(x))
}

# ---- the StatService over SOAP/HTTP ----
# startStatService(port=, listenForever=) answers StatService.runRoutine(functionName, statMLParams) calls, as
# StatServiceClient sends them (SOAP 1.1, rpc/encoded, over HTTP), with the StatML of the function's result. The
# listening socket stays open between calls on the same port, so calls queue while a result is written.

startStatService <- function(port, listenForever) {
  key <- as.character(port)
  if (is.null(soapState[[key]])) soapState[[key]] <- serverSocket(port)
  soapServe(soapState[[key]], statServiceCall, listenForever)
}

statServiceCall <- function(operation, args) {
  if (operation != "runRoutine") stop("StatService has no operation ", operation)
  params <- unname(statmlChildren(xmlRoot(xmlParse(args[[2]], asText = TRUE))))
  paste0("<statml>", statmlWrite(do.call(args[[1]], params)), "</statml>")
}

# the open server sockets by port; stop = TRUE, set by a handler, ends soapServe after the reply
soapState <- new.env()

# Accepts connections on a server socket and answers one SOAP request on each with
# handler(operation, arguments); an error becomes a SOAP fault. Stops after one connection unless forever,
# after a call for which the handler set soapState$stop, or when no connection comes within getOption("timeout")
# seconds and forever is NA.
soapServe <- function(server, handler, forever = TRUE) {
  repeat {
    con <- tryCatch(socketAccept(server, blocking = TRUE, open = "r+b"), error = function(e) NULL)
    if (is.null(con) && is.na(forever)) break
    if (!is.null(con)) {
      try(soapAnswer(con, handler), silent = TRUE)
      close(con)
      if (isTRUE(soapState$stop)) break
    }
    if (isFALSE(forever)) break
  }
}

soapAnswer <- function(con, handler) {
  len <- 0
  repeat {
    line <- readLines(con, n = 1)
    if (!length(line) || line == "") break
    if (grepl("^content-length:", line, ignore.case = TRUE)) len <- as.integer(sub("^[^:]*:", "", line))
  }
  body <- raw(0)
  while (length(body) < len) body <- c(body, readBin(con, "raw", len - length(body)))
  reply <- tryCatch({
    envelope <- statmlElements(xmlRoot(xmlParse(rawToChar(body), asText = TRUE)))
    refs <- statmlElements(Filter(function(n) xmlName(n) == "Body", envelope)[[1]])
    call <- refs[[1]]
    operation <- xmlName(call)
    ns <- xmlNamespace(call)
    tag <- paste0(if (length(ns) && nzchar(ns)) "ns1:", operation, "Response")
    list(status = "200 OK", xml = paste0("<", tag, " soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"",
      if (length(ns) && nzchar(ns)) paste0(" xmlns:ns1=\"", ns, "\""), ">",
      soapEncode(handler(operation, lapply(statmlElements(call), soapValue, refs)), paste0(operation, "Return")),
      "</", tag, ">"))
  }, error = function(e) list(status = "500 Internal Server Error", xml = paste0("<soapenv:Fault><faultcode>",
    "soapenv:Server</faultcode><faultstring>", statmlEscape(conditionMessage(e)), "</faultstring></soapenv:Fault>")))
  out <- charToRaw(enc2utf8(paste0("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=",
    "\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\" ",
    "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">",
    "<soapenv:Body>", reply$xml, "</soapenv:Body></soapenv:Envelope>")))
  writeBin(c(charToRaw(paste0("HTTP/1.0 ", reply$status, "\r\nContent-Type: text/xml; charset=utf-8\r\n",
    "Content-Length: ", length(out), "\r\n\r\n")), out), con)
}

# A SOAP-encoded argument as an R value: by its xsi:type; an array (or any element with children) as a list. An
# href="#id" points at the element of refs (the children of the SOAP body) with that id.
soapValue <- function(node, refs) {
  href <- xmlGetAttr(node, "href")
  if (!is.null(href)) node <- Filter(function(n) identical(paste0("#", xmlGetAttr(n, "id")), href), refs)[[1]]
  if (identical(xmlGetAttr(node, "nil"), "true")) return(NULL)
  kids <- statmlElements(node)
  if (length(kids)) return(unname(lapply(kids, soapValue, refs)))
  type <- sub(".*:", "", xmlGetAttr(node, "type", "xsd:string"))
  text <- xmlValue(node)
  switch(type, int = , long = , short = , byte = as.integer(text), double = , float = , decimal = as.numeric(text),
    boolean = text %in% c("true", "1"), text)
}

# An R value as a SOAP-encoded element: a vector of one as a scalar, a longer one as a SOAP array.
soapEncode <- function(x, name) {
  if (is.null(x)) return(paste0("<", name, " xsi:nil=\"true\"/>"))
  type <- paste0("xsd:", switch(statmlType(x), double = "double", integer = "int", boolean = "boolean", "string"))
  if (length(x) == 1 && is.null(dim(x))) return(paste0("<", name, " xsi:type=\"", type, "\">", statmlText(x), "</", name, ">"))
  paste0("<", name, " xsi:type=\"soapenc:Array\" soapenc:arrayType=\"", type, "[", length(x), "]\">",
    paste0("<item>", statmlText(as.vector(x)), "</item>", collapse = ""), "</", name, ">")
}
