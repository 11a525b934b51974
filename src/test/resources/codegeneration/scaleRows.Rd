% Documentation of one R function
\name{scaleRows}
\alias{scaleRows}
\title{Scale the rows of a matrix}
\description{
  Divides each row of a matrix by the matching
  value of \code{factor}.
}
\usage{
scaleRows(x, factor)
}
\arguments{
  \item{x}{a numeric matrix}
  \item{factor}{a vector with one value per row of \code{x}}
}
\value{
  \item{scaled}{the scaled matrix}
}
\author{Ann Example \email{ann@example.org}}
\examples{
scaleRows(matrix(1:4, 2), c(1, 2))
}
\keyword{array}
