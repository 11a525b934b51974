# Stand-in for gridWrapper.R, the outside R routines that RProteomicsAnalysisServiceImpl calls through StatRCmdClient
# (one <routine>_binary function per analysis routine). Plain base R.
# Input, under <rootDirectory>/unc2: rowAttributes.csv (the m/z axis, one value per line) and one binary file per
# spectrum <j>.dat in columns2 (columns2a and columns2b for two input sets), big-endian (little-endian on Windows),
# the word size being file size / number of m/z values (8: double, 4: float); general_interpolate reads two-column
# CSV files <j>.csv (MZ,Intensity) instead. Output, in unc2/I3: rowAttributes.csv and <j>.dat as doubles, j being
# the index of the input spectrum. Plots write a JPEG to plotFile.

gwEndian <- if (.Platform$OS.type == "windows") "little" else "big"

gwIndex <- function(files) as.integer(sub("^\\D*(\\d+).*$", "\\1", files))

gwMz <- function(root) as.numeric(readLines(file.path(root, "unc2", "rowAttributes.csv")))

# the spectra of one input set as the columns of a matrix
gwRead <- function(root, set = "columns2", n = length(gwMz(root))) {
  dir <- file.path(root, "unc2", set)
  files <- list.files(dir, pattern = "^\\D*\\d+.*\\.dat$")
  files <- files[order(gwIndex(files))]
  sapply(files, function(f) {
    p <- file.path(dir, f)
    readBin(p, "double", n, size = file.size(p) / n, endian = gwEndian)
  })
}

gwWrite <- function(root, mz, Y) {
  out <- file.path(root, "unc2", "I3")
  dir.create(out, showWarnings = FALSE)
  writeLines(as.character(mz), file.path(out, "rowAttributes.csv"))
  for (j in seq_len(ncol(Y))) writeBin(as.double(Y[, j]), file.path(out, paste0(j, ".dat")), size = 8, endian = gwEndian)
  out
}

# applies f(intensities, mz) to each spectrum of columns2
gwEach <- function(root, f) {
  mz <- gwMz(root)
  Y <- gwRead(root, n = length(mz))
  gwWrite(root, mz, apply(Y, 2, f, mz))
}

# f over the window of w points centred on each point
gwRun <- function(x, w, f) {
  n <- length(x)
  h <- max(as.integer(w) %/% 2, 0)
  vapply(seq_len(n), function(i) f(x[max(1, i - h):min(n, i + h)]), 0)
}

# the minimum of each window of w points, at the m/z of that minimum: the points a background curve is fitted to
gwMinima <- function(x, mz, w) {
  idx <- tapply(seq_along(x), (seq_along(x) - 1) %/% max(as.integer(w), 1), function(i) i[which.min(x[i])])
  data.frame(mz = mz[idx], y = x[idx])
}

# undecimated (a trous) wavelet transform with the B3-spline filter (1 4 6 4 1)/16: the smooth part and the details
# of each level; the spectrum is their sum
gwUdwt <- function(x, levels) {
  n <- length(x)
  at <- function(v, shift) v[pmin(pmax(seq_len(n) + shift, 1), n)]
  d <- list()
  for (j in seq_len(levels)) {
    h <- 2^(j - 1)
    s <- (at(x, -2 * h) + 4 * at(x, -h) + 6 * x + 4 * at(x, h) + at(x, 2 * h)) / 16
    d[[j]] <- x - s
    x <- s
  }
  list(s = x, d = d)
}

gwLevels <- function(windowSize) max(1, floor(log2(windowSize)))

# hard thresholding of the details at thresholdMultiplier times the noise at their level: the noise is the MAD of the
# finest details (over the whole spectrum, or in running windows of windowSize points), scaled down for coarser
# levels as white noise is by this filter
gwWaveletDenoise <- function(x, windowSize, thresholdMultiplier, windowed) {
  w <- gwUdwt(x, gwLevels(windowSize))
  noise <- if (windowed) gwRun(w$d[[1]], windowSize, mad) else mad(w$d[[1]])
  scale <- c(1, 0.200, 0.086, 0.041, 0.020) / 0.889
  for (j in seq_along(w$d)) {
    d <- w$d[[j]]
    d[abs(d) < thresholdMultiplier * noise * scale[min(j, 5)] / 2^max(j - 5, 0)] <- 0
    w$s <- w$s + d
  }
  w$s
}

# PCA filter: the spectrum cut into windows of windowSize points (the rows of a matrix), rebuilt from its principal
# components without the last numCoeffsToDrop; the points after the last whole window are kept
gwPcaFilter <- function(x, windowSize, numCoeffsToDrop) {
  rows <- length(x) %/% windowSize
  if (rows < 2) return(x)
  used <- seq_len(rows * windowSize)
  X <- matrix(x[used], nrow = rows, byrow = TRUE)
  p <- prcomp(X)
  k <- max(ncol(p$x) - numCoeffsToDrop, 0)
  R <- matrix(p$center, rows, windowSize, byrow = TRUE)
  if (k > 0) R <- R + p$x[, seq_len(k), drop = FALSE] %*% t(p$rotation[, seq_len(k), drop = FALSE])
  x[used] <- as.vector(t(R))
  x
}

gwMadDenoise <- function(x, windowSize, percentile, valuesNearCutoff, lambda) {
  base <- gwRun(x, windowSize, median)
  noise <- gwRun(x, windowSize, mad)
  r <- x - base
  cutoff <- lambda * quantile(noise, percentile / 100)
  near <- abs(r) <= cutoff
  r[near] <- r[near] * valuesNearCutoff
  list(x = base + r, noise = noise)
}

# ---- normalize ----

normalize_log_binary <- function(rootDirectory) gwEach(rootDirectory, function(x, mz) log(x))
normalize_log10_binary <- function(rootDirectory) gwEach(rootDirectory, function(x, mz) log10(x))
normalize_log2_binary <- function(rootDirectory) gwEach(rootDirectory, function(x, mz) log2(x))
normalize_sqrt_binary <- function(rootDirectory) gwEach(rootDirectory, function(x, mz) sqrt(x))
normalize_square_binary <- function(rootDirectory) gwEach(rootDirectory, function(x, mz) x^2)
normalize_cubeRoot_binary <- function(rootDirectory) gwEach(rootDirectory, function(x, mz) sign(x) * abs(x)^(1 / 3))
normalize_power_binary <- function(rootDirectory, exponent = 2) gwEach(rootDirectory, function(x, mz) x^exponent)
normalize_byMax_binary <- function(rootDirectory) gwEach(rootDirectory, function(x, mz) x / max(x))
normalize_usingMinAndMax_binary <- function(rootDirectory)
  gwEach(rootDirectory, function(x, mz) (x - min(x)) / (max(x) - min(x)))
# by the integrated ion current: the area under the spectrum (trapezoids over m/z)
normalize_IOC_binary <- function(rootDirectory)
  gwEach(rootDirectory, function(x, mz) x / sum(diff(mz) * (head(x, -1) + tail(x, -1)) / 2))
# by the spectrum's startQuantile-th percentile
normalize_quantile_binary <- function(rootDirectory, startQuantile = 50)
  gwEach(rootDirectory, function(x, mz) x / quantile(x, startQuantile / 100, names = FALSE))

# ---- denoise ----

# residuals from the running median within lambda times the percentile-th running MAD are multiplied by
# valuesNearCutoff (0 removes them)
denoise_MAD_binary <- function(rootDirectory, windowSize = 11L, percentile = 50L, valuesNearCutoff = 0, lambda = 3)
  gwEach(rootDirectory, function(x, mz) gwMadDenoise(x, windowSize, percentile, valuesNearCutoff, lambda)$x)
# the same, then divided by the running MAD (at least minNoise): a signal-to-noise ratio
denoise_MADNormalize_binary <- function(rootDirectory, windowSize = 11L, percentile = 50L, valuesNearCutoff = 0,
                                        lambda = 3, minNoise = 1e-6)
  gwEach(rootDirectory, function(x, mz) {
    m <- gwMadDenoise(x, windowSize, percentile, valuesNearCutoff, lambda)
    m$x / pmax(m$noise, minNoise)
  })
denoise_waveletUDWT_binary <- function(rootDirectory, windowSize = 8L, thresholdMultiplier = 3)
  gwEach(rootDirectory, function(x, mz) gwWaveletDenoise(x, windowSize, thresholdMultiplier, FALSE))
denoise_waveletUDWTW_binary <- function(rootDirectory, windowSize = 8L, thresholdMultiplier = 3)
  gwEach(rootDirectory, function(x, mz) gwWaveletDenoise(x, windowSize, thresholdMultiplier, TRUE))
# Fourier high-pass in windows of windowSize points: the numCoeffsToDrop lowest frequencies removed
denoise_highPass_binary <- function(rootDirectory, windowSize = 64L, numCoeffsToDrop = 1L)
  gwEach(rootDirectory, function(x, mz) {
    unlist(lapply(split(x, (seq_along(x) - 1) %/% windowSize), function(v) {
      f <- fft(v)
      k <- seq_len(min(numCoeffsToDrop, length(v)))
      f[k] <- 0
      f[(length(v) + 2 - k)[k > 1]] <- 0
      Re(fft(f, inverse = TRUE)) / length(v)
    }), use.names = FALSE)
  })
# wavelet high-pass: the undecimated wavelet transform over log2(windowSize) levels without its smooth part and the
# numCoeffsToDrop - 1 coarsest details
denoise_highPassW_binary <- function(rootDirectory, windowSize = 8L, numCoeffsToDrop = 1L)
  gwEach(rootDirectory, function(x, mz) {
    w <- gwUdwt(x, gwLevels(windowSize))
    keep <- seq_len(max(length(w$d) - numCoeffsToDrop + 1, 0))
    Reduce(`+`, w$d[keep], 0 * x)
  })
denoise_PCAFilter_binary <- function(rootDirectory, windowSize = 16L, numCoeffsToDrop = 1L)
  gwEach(rootDirectory, function(x, mz) gwPcaFilter(x, windowSize, numCoeffsToDrop))
# the PCA filter applied above the running 5% quantile, which is added back
denoise_q5_PCAFilter_binary <- function(rootDirectory, windowSize = 16L, numCoeffsToDrop = 1L)
  gwEach(rootDirectory, function(x, mz) {
    q5 <- gwRun(x, windowSize, function(v) quantile(v, 0.05, names = FALSE))
    q5 + gwPcaFilter(x - q5, windowSize, numCoeffsToDrop)
  })
# loess smoothing (span, degree) in windows of windowSize points
denoise_loess_binary <- function(rootDirectory, windowSize = 50L, span = 0.75, degree = 2L)
  gwEach(rootDirectory, function(x, mz) {
    unlist(lapply(split(seq_along(x), (seq_along(x) - 1) %/% windowSize), function(i) {
      if (length(i) < 2 * (degree + 1)) return(x[i])
      fitted(loess(y ~ m, data.frame(y = x[i], m = mz[i]), span = span, degree = degree))
    }), use.names = FALSE)
  })

# ---- removeBackground: the spectrum minus a background curve ----

removeBackground_runningQuantile_binary <- function(rootDirectory, windowSize = 50L, percentile = 10L)
  gwEach(rootDirectory, function(x, mz) x - gwRun(x, windowSize, function(v) quantile(v, percentile / 100, names = FALSE)))
# a loess curve (span) through the running minimum over windowSize points
removeBackground_loess_binary <- function(rootDirectory, windowSize = 50L, span = 0.75)
  gwEach(rootDirectory, function(x, mz) x - fitted(loess(y ~ m, data.frame(y = gwRun(x, windowSize, min), m = mz), span = span)))
# fits through the minimum of each window of windowSize points
removeBackground_linearFit_binary <- function(rootDirectory, windowSize = 50L)
  gwEach(rootDirectory, function(x, mz) x - predict(lm(y ~ mz, gwMinima(x, mz, windowSize)), data.frame(mz = mz)))
removeBackground_quadraticFit_binary <- function(rootDirectory, windowSize = 50L)
  gwEach(rootDirectory, function(x, mz) x - predict(lm(y ~ mz + I(mz^2), gwMinima(x, mz, windowSize)), data.frame(mz = mz)))
removeBackground_exponentialFit_binary <- function(rootDirectory, windowSize = 50L)
  gwEach(rootDirectory, function(x, mz) {
    m <- gwMinima(x, mz, windowSize)
    x - exp(predict(lm(log(y) ~ mz, m[m$y > 0, ]), data.frame(mz = mz)))
  })
removeBackground_logistic_binary <- function(rootDirectory, windowSize = 50L)
  gwEach(rootDirectory, function(x, mz) {
    m <- gwMinima(x, mz, windowSize)
    fit <- nls(y ~ low + height / (1 + exp((mz - mid) / scale)), m, control = nls.control(warnOnly = TRUE),
               start = list(low = min(m$y), height = diff(range(m$y)), mid = mean(range(mz)), scale = diff(range(mz)) / 8))
    x - predict(fit, data.frame(mz = mz))
  })
# spectrum j of the first set minus spectrum j of the second
removeBackground_minus_binary <- function(rootDirectory) {
  mz <- gwMz(rootDirectory)
  gwWrite(rootDirectory, mz, gwRead(rootDirectory, "columns2a", length(mz)) - gwRead(rootDirectory, "columns2b", length(mz)))
}

# ---- general ----

# linear interpolation of each spectrum onto one m/z axis: the range all spectra share, spaced as the first spectrum
general_interpolate_binary <- function(rootDirectory) {
  dir <- file.path(rootDirectory, "unc2", "columns2")
  files <- list.files(dir, pattern = "^\\D*\\d+.*\\.csv$")
  spectra <- lapply(files[order(gwIndex(files))], function(f) read.csv(file.path(dir, f)))
  lo <- max(sapply(spectra, function(s) min(s[[1]])))
  hi <- min(sapply(spectra, function(s) max(s[[1]])))
  mz <- seq(lo, hi, by = median(diff(spectra[[1]][[1]])))
  gwWrite(rootDirectory, mz, sapply(spectra, function(s) approx(s[[1]], s[[2]], mz)$y))
}

# ---- align ----

# peaks: the maxima of their 5 points that stand out of the running median (over 4 tolerance + 1 points) by more
# than 3 MADs
gwPeaks <- function(x, tolerance) {
  r <- x - gwRun(x, 4 * tolerance + 1, median)
  which(r == gwRun(r, 5, max) & r > 3 * mad(r))
}

gwShift <- function(x, s) x[pmin(pmax(seq_along(x) - s, 1), length(x))]

# each spectrum is shifted by the whole number of points (at most tolerance) that best matches its peaks to the
# reference's (the mean spectrum, starting from the first one), when at least minFractionPeaksInCommon of its peaks
# then lie within one point of a reference peak; repeated iterations times
align_alignx_binary <- function(rootDirectory, iterations = 2L, tolerance = 10L, minFractionPeaksInCommon = 0.5) {
  mz <- gwMz(rootDirectory)
  Y <- gwRead(rootDirectory, n = length(mz))
  ref <- Y[, 1]
  for (it in seq_len(iterations)) {
    rp <- gwPeaks(ref, tolerance)
    for (j in seq_len(ncol(Y))) {
      p <- gwPeaks(Y[, j], tolerance)
      shifts <- -tolerance:tolerance
      dist <- sapply(shifts, function(s) vapply(p + s, function(q) min(abs(rp - q)), 0))
      dist <- matrix(dist, nrow = length(p))
      common <- colMeans(dist <= 1)
      best <- order(-common, colMeans(dist))[1]
      if (length(p) && common[best] >= minFractionPeaksInCommon) Y[, j] <- gwShift(Y[, j], shifts[best])
    }
    ref <- rowMeans(Y)
  }
  gwWrite(rootDirectory, mz, Y)
}

# ---- plots ----

gwPlotSet <- function(root, set, mz, startSpectra, endSpectra, title) {
  Y <- gwRead(root, set, length(mz))
  Y <- Y[, startSpectra:min(endSpectra, ncol(Y)), drop = FALSE]
  matplot(mz, Y, type = "l", lty = 1, xlab = "m/z", ylab = "intensity", main = title)
}

plot_2d_binary <- function(rootDirectory, plotFile, startSpectra = 1L, endSpectra = 1L) {
  jpeg(plotFile, width = 800, height = 600)
  gwPlotSet(rootDirectory, "columns2a", gwMz(rootDirectory), startSpectra, endSpectra, "spectra")
  dev.off()
  plotFile
}

plot_2dStacked_binary <- function(rootDirectory, plotFile, startSpectra = 1L, endSpectra = 1L) {
  jpeg(plotFile, width = 800, height = 900)
  par(mfrow = c(2, 1))
  mz <- gwMz(rootDirectory)
  gwPlotSet(rootDirectory, "columns2a", mz, startSpectra, endSpectra, "top")
  gwPlotSet(rootDirectory, "columns2b", mz, startSpectra, endSpectra, "bottom")
  dev.off()
  plotFile
}
