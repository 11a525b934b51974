# Stand-in for the RSOAP server (an outside R SOAP server that can't be had), as the RSOAPManagerService and
# RSOAPService interfaces call it. Started as `Rscript RSOAP.R <port>`, it is the manager at http://<host>:<port>/:
# echo(msg) and newServer(), which forks an R server on a free port of this machine and returns its URL. That server
# evaluates in R: eval(expr) parses and evaluates the text, call(method, params) calls the function with params (a
# SOAP array is a list of arguments), quit() ends it; it also ends after getOption("timeout") seconds without a call.
# SOAP over HTTP comes from the R bridge stand-in (RBridge.R, beside this file).
source(file.path(dirname(sub("^--file=", "", grep("^--file=", commandArgs(FALSE), value = TRUE))), "RBridge.R"))

rsoapManagerCall <- function(operation, args) {
  switch(operation,
    echo = args[[1]],
    newServer = {
      # a port without "90": the client rewrites "90" to "190" in the URL it gets
      repeat {
        port <- sample(20000:39999, 1)
        server <- if (grepl("90", port)) NULL else tryCatch(serverSocket(port), error = function(e) NULL)
        if (!is.null(server)) break
      }
      parallel::mcparallel({
        for (i in setdiff(getAllConnections(), c(0:2, server))) close(getConnection(i))
        soapServe(server, rsoapServerCall, NA)
      }, detached = TRUE)
      close(server)
      paste0("http://127.0.0.1:", port, "/")
    },
    stop("RSOAP manager has no operation ", operation))
}

rsoapServerCall <- function(operation, args) {
  switch(operation,
    eval = eval(parse(text = args[[1]]), globalenv()),
    call = do.call(args[[1]], if (is.list(args[[2]])) args[[2]] else list(args[[2]])),
    quit = { soapState$stop <- TRUE; NULL },
    stop("RSOAP server has no operation ", operation))
}

soapServe(serverSocket(as.integer(commandArgs(TRUE)[1])), rsoapManagerCall)
