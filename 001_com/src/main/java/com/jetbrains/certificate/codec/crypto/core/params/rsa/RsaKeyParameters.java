package com.jetbrains.certificate.codec.crypto.core.params.rsa;

import java.math.BigInteger;

// An RSA key: modulus and exponent, public or private.
public class RsaKeyParameters {
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  /**
   * The flag alone tells private from public; the exponent is the private or the public one to
   * match.
   */
  public RsaKeyParameters(boolean privateKey, BigInteger modulus, long key, BigInteger exponent) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
