# The routine of the StatRCmdClientTest story's named-list step: a named list of mixed types.
nm_hm_list <- function() {
  list(name = "hm", count = 3L, values = c(1.5, 2.5), flag = TRUE,
       grid = matrix(1:4, 2, dimnames = list(c("r1", "r2"), c("c1", "c2"))), nested = list(a = "x", b = NULL))
}
