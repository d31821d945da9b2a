package com.ixdarex.walletconnect.exceptions

/**
 * Thrown by callers when a scanned text is not a WalletConnect session URI.
 */
class InvalidSessionException : Exception("Invalid WalletConnect session URI")
