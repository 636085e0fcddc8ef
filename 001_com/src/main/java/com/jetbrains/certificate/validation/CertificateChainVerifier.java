package com.jetbrains.certificate.validation;

import com.intellij.ide.Z.a;
import com.jetbrains.codeWithMe.model.ReflectionLookup;
import com.jetbrains.certificate.codec.Codec;
import com.jetbrains.codec.MutableHolder;
import com.jetbrains.certificate.codec.crypto.core.params.rsa.RsaKeyParameters;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Validates a certificate and its intermediate certificates against the root certificate
 * read from the owner's encoded data.
 */
public class CertificateChainVerifier {

  private final Codec owner;

  public CertificateChainVerifier(Codec owner) {
    this.owner = owner;
  }

  /**
   * Reads the root certificate from the owner's encoded data.
   */
  @NotNull
  protected Object readCertificate(long salt) throws Exception {
    try {
      Object[] factoryArgs = ReflectionLookup.args(decodeString(-756798180 + -(char) -11994, 756798180 + (char) -18428, (int) salt));
      Method factoryMethod = ReflectionLookup.method(-7071423671815851493L, salt);
      Object certFactory;
      try {
        certFactory = factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object ownerValue = ReflectionLookup.field(-7072761307729678191L, salt).get(this);
      Object[] certificateArgs = ReflectionLookup.args(new ByteArrayInputStream((byte[]) ReflectionLookup.field(-6973399747754477325L, salt).get(ownerValue)));
      Method generateMethod = ReflectionLookup.method(-7071223491191867064L, salt);
      try {
        return (Certificate) generateMethod.invoke(certFactory, certificateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds and validates a certification path for the target certificate, checks the signature of
   * every certificate in the chain and the revocation lists, and throws when the certificate is not valid.
   *
   * @param certificateContent The serialized bytes of an X509 target certificate to validate.
   * @param intermediateCertChain Serialized intermediate certificates.
   * @param debugModeOn When set, the value read from the target certificate is not applied to the parameters.
   * @return the holder created for the validated certificate
   */
  @NotNull
  public final Object validateChain(byte[] certificateContent, Collection intermediateCertChain, boolean debugModeOn, long salt) throws Exception {
    try {
      long readKey = salt ^ 0x51f6a41f0205L;
      long algorithmKey = salt ^ 0x29fb5d82595cL;
      long rsaKey = salt ^ 0x6894765ab404L;
      long verifyKey = salt ^ 0x449756cdc0d4L;
      long holderKey = salt ^ 0x54c027b31c56L;
      Object[] factoryArgs = ReflectionLookup.args(decodeString(1996196100 + (char) -12050, -1996196100 + -(char) -22550, (int) salt));
      Method factoryMethod = ReflectionLookup.method(-6928770072315973602L, salt);
      CertificateFactory certFactory;
      try {
        certFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object ownerValue = ReflectionLookup.field(-6927150961610050924L, salt).get(this);
      Object[] listArgs = ReflectionLookup.args(new ByteArrayInputStream((byte[]) ReflectionLookup.field(-7115028299600088643L, salt).get(ownerValue)));
      Method listMethod = ReflectionLookup.method(-6928573854388256993L, salt);
      Collection intermediateCerts;
      try {
        intermediateCerts = (Collection) listMethod.invoke(certFactory, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      a[] trustStore = getStores();
      Object[] endCertArgs = ReflectionLookup.args(new ByteArrayInputStream(certificateContent));
      Method endCertMethod = ReflectionLookup.method(-6928605209211733171L, salt);
      Object endCertObject;
      try {
        endCertObject = endCertMethod.invoke(certFactory, endCertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate endCert = (X509Certificate) endCertObject;

      Set certStoreSet = new HashSet<>();
      certStoreSet.add(endCert);
      boolean connectionSucceeds = false;
      int status = 0;

      try {
        Object[] readArgs = ReflectionLookup.args(readKey);
        Method readMethod = ReflectionLookup.method(-6927212023134185342L, salt);
        Object rootObject;
        try {
          rootObject = readMethod.invoke(this, readArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        X509Certificate cert = (X509Certificate) rootObject;

        X509CertSelector selector = new X509CertSelector();
        Object[] selectorArgs = ReflectionLookup.args(endCert);
        Method selectorMethod = ReflectionLookup.method(-6926703668156936775L, salt);
        try {
          selectorMethod.invoke(selector, selectorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        PKIXBuilderParameters pbParams = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(cert, null)), selector);
        configured:
        {
          PKIXBuilderParameters target;
          Object value;
          applyValue:
          {
            readValue:
            {
              Exception failure;
              try {
                target = pbParams;
                value = trustStore;
                if (salt < 0L) {
                  break applyValue;
                }
                if (value == null) {
                  break readValue;
                }
                try {
                  Object[] flagArgs = ReflectionLookup.args(false);
                  Method flagMethod = ReflectionLookup.method(-6926760174160543005L, salt);
                  try {
                    flagMethod.invoke(target, flagArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!debugModeOn) {
                    target = pbParams;
                    break readValue;
                  }
                  break configured;
                } catch (Exception e) {
                  failure = e;
                }
              } catch (Exception e) {
                try {
                  throw wrapException(e);
                } catch (Exception e1) {
                  failure = e1;
                }
              }
              throw wrapException(failure);
            }
            Object[] valueArgs = ReflectionLookup.noArgs();
            Method valueMethod = ReflectionLookup.method(-6926585778558255231L, salt);
            try {
              value = valueMethod.invoke(endCert, valueArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] applyArgs = ReflectionLookup.args(value);
          Method applyMethod = ReflectionLookup.method(-6926651594767554984L, salt);
          try {
            applyMethod.invoke(target, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Iterator chainIterator = intermediateCertChain.iterator();
        addCertificates:
        while (true) {
          Object builder;
          build:
          {
            addStore:
            {
              if (chainIterator.hasNext()) {
                byte[] encoded = (byte[]) chainIterator.next();
                do {
                  try {
                    Object[] certArgs = ReflectionLookup.args(new ByteArrayInputStream(encoded));
                    Method certMethod = ReflectionLookup.method(-6928605209211733171L, salt);
                    Certificate intermediate;
                    try {
                      intermediate = (Certificate) certMethod.invoke(certFactory, certArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    certStoreSet.add(intermediate);
                    builder = trustStore;
                    if (salt < 0L) {
                      break build;
                    }
                    if (builder == null) {
                      break addStore;
                    }
                    if (trustStore != null) {
                      continue addCertificates;
                    }
                  } catch (Exception e) {
                    throw wrapException(e);
                  }
                } while (salt < 0L);
              }
              Object[] storeArgs = ReflectionLookup.args(decodeString(1996196100 + (char) -12051, -1996196100 + -(char) -26961, (int) salt),
                  new CollectionCertStoreParameters(certStoreSet));
              Method storeMethod = ReflectionLookup.method(-6927528729227904057L, salt);
              Object store;
              try {
                store = storeMethod.invoke(null, storeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] addStoreArgs = ReflectionLookup.args(store);
              Method addStoreMethod = ReflectionLookup.method(-6926967747608651783L, salt);
              try {
                addStoreMethod.invoke(pbParams, addStoreArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] builderArgs = ReflectionLookup.args(decodeString(1996196100 + (char) -12052, -1996196100 + -(char) -15862, (int) salt));
            Method builderMethod = ReflectionLookup.method(-6927608249227110375L, salt);
            try {
              builder = builderMethod.invoke(null, builderArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] buildArgs = ReflectionLookup.args(pbParams);
          Method buildMethod = ReflectionLookup.method(-6927033724430215532L, salt);
          Object buildResult;
          try {
            buildResult = buildMethod.invoke(builder, buildArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pathArgs = ReflectionLookup.noArgs();
          Method pathMethod = ReflectionLookup.method(-6926858576432114923L, salt);
          CertPath path;
          try {
            path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Exception failure;
          validated:
          {
            boolean validationResult;
            try {
              Object validator = path;
              if (salt >= 0L) {
                if (validator == null) {
                  break;
                }
                try {
                  Object[] validatorArgs = ReflectionLookup.args(decodeString(1996196100 + (char) -12045, -1996196100 + -(char) -10595,
                      (int) salt));
                  Method validatorMethod = ReflectionLookup.method(-6927415195078921856L, salt);
                  try {
                    validator = validatorMethod.invoke(null, validatorArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Exception e) {
                  failure = e;
                  break validated;
                }
              }
              try {
                Object[] validateArgs = ReflectionLookup.args(path, pbParams);
                Method validateMethod = ReflectionLookup.method(-6926915616130643150L, salt);
                try {
                  validationResult = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs) != null;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Exception e) {
                failure = e;
                break validated;
              }
            } catch (Exception e) {
              try {
                throw wrapException(e);
              } catch (Exception e1) {
                failure = e1;
                break validated;
              }
            }

            connectionSucceeds = validationResult;

            Object[] certificatesArgs = ReflectionLookup.noArgs();
            Method certificatesMethod = ReflectionLookup.method(-6927267992350790030L, salt);
            List chain;
            try {
              chain = (List) certificatesMethod.invoke(path, certificatesArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            List checkedChain;
            try {
              checkedChain = chain;
              if (trustStore != null) {
                if (checkedChain == null) {
                  break;
                }
                checkedChain = chain;
              }
            } catch (Exception e) {
              throw wrapException(e);
            }
            if (!checkedChain.isEmpty()) {
              List fullCertChain = new ArrayList<>(chain);
              fullCertChain.add(cert);
              X509Certificate compCert = null;
              Iterator certIterator = fullCertChain.iterator();
              a[] loopStores;
              do {
                if (!certIterator.hasNext()) {
                  break;
                }
                Certificate certificate = (Certificate) certIterator.next();
                X509Certificate correctCert = X509Certificate.class.cast(certificate);
                checkPair:
                {
                  X509Certificate issuerCert;
                  Object[] keyArgs;
                  loadKey:
                  {
                    emptyArgs:
                    {
                      Exception keyFailure;
                      issuerFromCurrent:
                      {
                        firstCert:
                        {
                          Exception stepFailure;
                          try {
                            if (salt < 0L || trustStore == null) {
                              break;
                            }
                            try {
                              issuerCert = compCert;
                              keyArgs = trustStore;
                              if (salt >= 0L) {
                                if (keyArgs != null) {
                                  if (issuerCert == null) {
                                    break firstCert;
                                  }
                                  break issuerFromCurrent;
                                }
                                break emptyArgs;
                              }
                              break loadKey;
                            } catch (Exception e) {
                              stepFailure = e;
                            }
                          } catch (Exception e) {
                            try {
                              throw wrapException(e);
                            } catch (Exception e1) {
                              stepFailure = e1;
                            }
                          }
                          throw wrapException(stepFailure);
                        }
                        // the first certificate has no predecessor to verify
                        compCert = correctCert;
                        try {
                          loopStores = trustStore;
                          if (salt <= 0L) {
                            continue;
                          }
                          if (loopStores != null) {
                            break checkPair;
                          }
                        } catch (Exception e) {
                          keyFailure = e;
                          throw wrapException(keyFailure);
                        }
                      }
                      // the previous certificate is verified with the key of the current one
                      try {
                        issuerCert = correctCert;
                        break emptyArgs;
                      } catch (Exception e) {
                        keyFailure = e;
                      }
                      throw wrapException(keyFailure);
                    }
                    keyArgs = ReflectionLookup.noArgs();
                  }
                  Method keyMethod = ReflectionLookup.method(-6947372713981681814L, salt);
                  PublicKey publicKey;
                  try {
                    publicKey = (PublicKey) keyMethod.invoke(issuerCert, keyArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] algorithmArgs = ReflectionLookup.noArgs();
                  Method algorithmMethod = ReflectionLookup.method(-6927458070783790937L, salt);
                  String signingAlgorithm;
                  try {
                    signingAlgorithm = (String) algorithmMethod.invoke(compCert, algorithmArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] verifierArgs = ReflectionLookup.args(signingAlgorithm, algorithmKey);
                  Method verifierMethod = ReflectionLookup.method(-6930026951377940446L, salt);
                  Codec ecVerifier;
                  try {
                    ecVerifier = (Codec) verifierMethod.invoke(null, verifierArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  signatureChecked:
                  {
                    Object signatureSource;
                    useSignature:
                    {
                      createSignature:
                      {
                        boolean verified;
                        codecChecked:
                        {
                          Exception codecFailure;
                          codecFailed:
                          {
                            Exception stepFailure;
                            try {
                              signatureSource = ecVerifier;
                              if (salt < 0L) {
                                break useSignature;
                              }
                              if (signatureSource == null) {
                                break createSignature;
                              }
                              try {
                                verified = publicKey instanceof RSAPublicKey;
                                if (trustStore != null) {
                                  try {
                                    if (verified) {
                                      RSAPublicKey modulusKey = RSAPublicKey.class.cast(publicKey);
                                      Object[] modulusArgs = ReflectionLookup.noArgs();
                                      Method modulusMethod = ReflectionLookup.method(-6930406519777905411L, salt);
                                      BigInteger modulus;
                                      try {
                                        modulus = (BigInteger) modulusMethod.invoke(modulusKey, modulusArgs);
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      RSAPublicKey exponentKey = RSAPublicKey.class.cast(publicKey);
                                      Object[] exponentArgs = ReflectionLookup.noArgs();
                                      Method exponentMethod = ReflectionLookup.method(-6930211012640776236L, salt);
                                      BigInteger exponent;
                                      try {
                                        exponent = (BigInteger) exponentMethod.invoke(exponentKey, exponentArgs);
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      RsaKeyParameters keyParams = new RsaKeyParameters(false, modulus, rsaKey, exponent);
                                      Object[] signedDataArgs = ReflectionLookup.noArgs();
                                      Method signedDataMethod = ReflectionLookup.method(-6925595795901932668L, salt);
                                      byte[] signedData;
                                      try {
                                        signedData = (byte[]) signedDataMethod.invoke(compCert, signedDataArgs);
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      Object[] signatureBytesArgs = ReflectionLookup.noArgs();
                                      Method signatureBytesMethod = ReflectionLookup.method(-6925635788108683409L, salt);
                                      byte[] signatureBytes;
                                      try {
                                        signatureBytes = (byte[]) signatureBytesMethod.invoke(compCert, signatureBytesArgs);
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      Object[] verifyArgs = ReflectionLookup.args(ecVerifier, keyParams, signedData, signatureBytes, verifyKey);
                                      Method verifyMethod = ReflectionLookup.method(-6930268092134493262L, salt);
                                      try {
                                        verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                                        break codecChecked;
                                      } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                    }
                                    break createSignature;
                                  } catch (Exception e) {
                                    codecFailure = e;
                                    break codecFailed;
                                  }
                                }
                                break codecChecked;
                              } catch (Exception e) {
                                stepFailure = e;
                              }
                            } catch (Exception e) {
                              try {
                                throw wrapException(e);
                              } catch (Exception e1) {
                                stepFailure = e1;
                              }
                            }
                            try {
                              throw wrapException(stepFailure);
                            } catch (Exception e) {
                              codecFailure = e;
                            }
                          }
                          throw wrapException(codecFailure);
                        }
                        connectionSucceeds = verified;
                        if (salt <= 0L || trustStore != null) {
                          break signatureChecked;
                        }
                      }
                      Object[] signatureArgs = ReflectionLookup.args(signingAlgorithm);
                      Method signatureMethod = ReflectionLookup.method(-7038540021692039885L, salt);
                      try {
                        signatureSource = signatureMethod.invoke(null, signatureArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    Signature sig = (Signature) signatureSource;
                    Object[] initArgs = ReflectionLookup.args(publicKey);
                    Method initMethod = ReflectionLookup.method(-6925412010945998030L, salt);
                    try {
                      initMethod.invoke(sig, initArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] signedDataArgs = ReflectionLookup.noArgs();
                    Method signedDataMethod = ReflectionLookup.method(-6925595795901932668L, salt);
                    byte[] signedData;
                    try {
                      signedData = (byte[]) signedDataMethod.invoke(compCert, signedDataArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] updateArgs = ReflectionLookup.args(signedData);
                    Method updateMethod = ReflectionLookup.method(-7038679165096756342L, salt);
                    try {
                      updateMethod.invoke(sig, updateArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] signatureBytesArgs = ReflectionLookup.noArgs();
                    Method signatureBytesMethod = ReflectionLookup.method(-6925635788108683409L, salt);
                    byte[] signatureBytes;
                    try {
                      signatureBytes = (byte[]) signatureBytesMethod.invoke(compCert, signatureBytesArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] verifyArgs = ReflectionLookup.args(signatureBytes);
                    Method verifyMethod = ReflectionLookup.method(-7039043729862433293L, salt);
                    try {
                      connectionSucceeds = (Boolean) verifyMethod.invoke(sig, verifyArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  boolean pairValid;
                  pairChecked:
                  {
                    keepResult:
                    {
                      rejectPair:
                      {
                        Exception primalityFailure;
                        primalityFailed:
                        {
                          Exception keyTypeFailure;
                          keyTypeFailed:
                          {
                            Exception checkFailure;
                            checkFailed:
                            {
                              Exception outerFailure;
                              try {
                                pairValid = connectionSucceeds;
                                if (trustStore == null) {
                                  break pairChecked;
                                }
                                try {
                                  if (pairValid) {
                                    try {
                                      pairValid = publicKey instanceof RSAPublicKey;
                                      if (trustStore != null) {
                                        try {
                                          if (pairValid) {
                                            try {
                                              RSAPublicKey exponentKey = RSAPublicKey.class.cast(publicKey);
                                              Object[] exponentArgs = ReflectionLookup.noArgs();
                                              Method exponentMethod = ReflectionLookup.method(-6930211012640776236L, salt);
                                              Object exponentValue;
                                              try {
                                                exponentValue = exponentMethod.invoke(exponentKey, exponentArgs);
                                              } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              RSAPublicKey modulusKey = RSAPublicKey.class.cast(publicKey);
                                              Object[] modulusArgs = ReflectionLookup.noArgs();
                                              Method modulusMethod = ReflectionLookup.method(-6930406519777905411L, salt);
                                              Object modulusValue;
                                              try {
                                                modulusValue = modulusMethod.invoke(modulusKey, modulusArgs);
                                              } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              Object[] testArgs = ReflectionLookup.args(exponentValue, modulusValue);
                                              Method testMethod = ReflectionLookup.method(-6925495034862363250L, salt);
                                              Supplier test;
                                              try {
                                                test = (Supplier) testMethod.invoke(null, testArgs);
                                              } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              pairValid = (Boolean) test.get();
                                              if (trustStore == null) {
                                                break pairChecked;
                                              }
                                              if (!pairValid) {
                                                break rejectPair;
                                              }
                                            } catch (Exception e) {
                                              primalityFailure = e;
                                              break primalityFailed;
                                            }
                                          }
                                          break keepResult;
                                        } catch (Exception e) {
                                          keyTypeFailure = e;
                                          break keyTypeFailed;
                                        }
                                      }
                                      break pairChecked;
                                    } catch (Exception e) {
                                      checkFailure = e;
                                      break checkFailed;
                                    }
                                  }
                                  break keepResult;
                                } catch (Exception e) {
                                  outerFailure = e;
                                }
                              } catch (Exception e) {
                                try {
                                  throw wrapException(e);
                                } catch (Exception e1) {
                                  outerFailure = e1;
                                }
                              }
                              try {
                                throw wrapException(outerFailure);
                              } catch (Exception e) {
                                checkFailure = e;
                              }
                            }
                            try {
                              throw wrapException(checkFailure);
                            } catch (Exception e) {
                              keyTypeFailure = e;
                            }
                          }
                          try {
                            throw wrapException(keyTypeFailure);
                          } catch (Exception e) {
                            primalityFailure = e;
                          }
                        }
                        throw wrapException(primalityFailure);
                      }
                      connectionSucceeds = false;
                      status = 1;
                    }
                    pairValid = connectionSucceeds;
                  }
                  if (!pairValid) {
                    break;
                  }
                  compCert = correctCert;
                }
                loopStores = trustStore;
              } while (loopStores != null);
            }
            break;
          }
          throw wrapException(failure);
        }
      } catch (Exception exp) {
        connectionSucceeds = false;
        status = 2;
      }

      Exception failure;
      revocation:
      {
        try {
          if (salt <= 0L || !connectionSucceeds) {
            break revocation;
          }
        } catch (Exception e) {
          try {
            throw wrapException(e);
          } catch (Exception e1) {
            failure = e1;
            throw wrapException(failure);
          }
        }
        Iterator crlIterator = intermediateCerts.iterator();
        nextCrl:
        while (true) {
          boolean hasNext = crlIterator.hasNext();
          readCrl:
          while (true) {
            Object current = null;
            int finished;
            if (hasNext) {
              current = crlIterator.next();
              finished = 0;
            } else {
              finished = 1;
            }
            checkCrl:
            while (true) {
              if (finished != 0) {
                try {
                  Object[] holderArgs = ReflectionLookup.args(holderKey, endCert);
                  Method holderMethod = ReflectionLookup.method(-7006871789830772684L, salt);
                  try {
                    current = (MutableHolder) holderMethod.invoke(null, holderArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (salt >= 0L) {
                    if (a.Z() == null) {
                      setStores(new a[1]);
                    }
                    return current;
                  }
                } catch (Exception e) {
                  throw wrapException(e);
                }
                finished = 0;
                continue;
              }
              CRL crl = (CRL) current;
              Iterator certIterator = certStoreSet.iterator();
              nextCertificate:
              while (true) {
                hasNext = certIterator.hasNext();
                while (true) {
                  Object checked = null;
                  int exhausted;
                  if (hasNext) {
                    checked = certIterator.next();
                    exhausted = 0;
                  } else {
                    exhausted = 1;
                  }
                  while (true) {
                    if (exhausted != 0) {
                      checked = trustStore;
                      if (salt >= 0L) {
                        if (checked == null) {
                          finished = 1;
                          continue checkCrl;
                        }
                        continue nextCrl;
                      }
                      exhausted = 0;
                      continue;
                    }
                    Object[] revokedArgs = ReflectionLookup.args((Certificate) checked);
                    Method revokedMethod = ReflectionLookup.method(-6927379300225872222L, salt);
                    try {
                      hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (trustStore == null) {
                      continue readCrl;
                    }
                    try {
                      if (salt <= 0L) {
                        break;
                      }
                      if (hasNext) {
                        throw new RevokedCertificateException(this,
                            decodeString(1996196100 + (char) -12048, 1996196100 + (char) -21307, (int) salt));
                      }
                    } catch (Exception e) {
                      throw wrapException(e);
                    }
                    if (trustStore != null) {
                      continue nextCertificate;
                    }
                    exhausted = 1;
                  }
                }
              }
            }
          }
        }
      }

      String statusMsg;
      try {
        statusMsg = status > 0 ? decodeString(1996196100 + (char) -12046, -1996196100 + -(char) -7720, (int) salt) + status + "" : "";
      } catch (Exception e) {
        failure = e;
        throw wrapException(failure);
      }
      throw new InvalidCertificateException(this, decodeString(1996196100 + (char) -12047, -1996196100 + -(char) -16844, (int) salt) + statusMsg);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Randomized check on the exponent and modulus of an RSA public key.
   */
  private static Supplier<Boolean> millerRabinTest(BigInteger n, BigInteger s) {
    return () -> {
      try {
        long key = 50518983623807L;
        long modPowKey = key ^ 0x79cfa59d14beL;
        a[] stores = getStores();
        Object[] sizeArgs = ReflectionLookup.noArgs();
        Method sizeMethod = ReflectionLookup.method(-4099339526196778858L, key);
        int size;
        try {
          size = (Integer) sizeMethod.invoke(s, sizeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger a = new BigInteger(Math.max(size >> 1, 128), new Random());
        boolean result;
        finish:
        {
          reject:
          {
            decide:
            {
              com.intellij.Z.p.Z.Z failure;
              try {
                Object[] firstArgs = ReflectionLookup.args(a);
                Method firstMethod = ReflectionLookup.method(-4099280385244681408L, key);
                Object first;
                try {
                  first = firstMethod.invoke(s, firstArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] secondArgs = ReflectionLookup.args(s);
                Method secondMethod = ReflectionLookup.method(-4098587136977556071L, key);
                Object second;
                try {
                  second = secondMethod.invoke(first, secondArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] compareArgs = ReflectionLookup.args(second);
                Method compareMethod = ReflectionLookup.method(-4098764590124949814L, key);
                try {
                  result = (Boolean) compareMethod.invoke(a, compareArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (stores == null) {
                  break decide;
                }
                if (!result) {
                  break reject;
                }
              } catch (com.intellij.Z.p.Z.Z z1) {
                try {
                  throw wrapException(z1);
                } catch (com.intellij.Z.p.Z.Z z2) {
                  failure = z2;
                  throw wrapException(failure);
                }
              }
              try {
                Object[] expectedArgs = ReflectionLookup.args(n, s);
                Method expectedMethod = ReflectionLookup.method(-4099192620816672956L, key);
                Object expected;
                try {
                  expected = expectedMethod.invoke(a, expectedArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] actualArgs = ReflectionLookup.args(a, modPowKey, n, s);
                Method actualMethod = ReflectionLookup.method(-4099120243577564781L, key);
                Object actual;
                try {
                  actual = actualMethod.invoke(null, actualArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] equalsArgs = ReflectionLookup.args(actual);
                Method equalsMethod = ReflectionLookup.method(-4098764590124949814L, key);
                try {
                  result = (Boolean) equalsMethod.invoke(expected, equalsArgs);
                  break decide;
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (com.intellij.Z.p.Z.Z z1) {
                failure = z1;
              }
              throw wrapException(failure);
            }
            try {
              if (stores == null) {
                break finish;
              }
              if (result) {
                result = true;
                break finish;
              }
            } catch (com.intellij.Z.p.Z.Z z) {
              throw wrapException(z);
            }
          }
          result = false;
        }
        return result;
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    };
  }

  private static Object modPow(BigInteger a, long key, BigInteger exp, BigInteger n) {
    try {
      a[] stores = getStores();
      BigInteger initial;
      reduceBase:
      {
        trivialModulus:
        {
          com.intellij.Z.p.Z.Z failure;
          try {
            initial = (BigInteger) ReflectionLookup.field(-3197455683027053897L, key).get(null);
            Object[] equalsArgs = stores;
            if (key >= 0L) {
              if (equalsArgs == null) {
                break reduceBase;
              }
              equalsArgs = ReflectionLookup.args(n);
            }
            Method equalsMethod = ReflectionLookup.method(-3197491285451994508L, key);
            boolean isEqual;
            try {
              isEqual = (Boolean) equalsMethod.invoke(initial, equalsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!isEqual) {
              break trivialModulus;
            }
          } catch (com.intellij.Z.p.Z.Z z1) {
            try {
              throw wrapException(z1);
            } catch (com.intellij.Z.p.Z.Z z2) {
              failure = z2;
              throw wrapException(failure);
            }
          }
          try {
            return (BigInteger) ReflectionLookup.field(-3197325614489588878L, key).get(null);
          } catch (com.intellij.Z.p.Z.Z z1) {
            failure = z1;
          }
          throw wrapException(failure);
        }
        initial = (BigInteger) ReflectionLookup.field(-3197455683027053897L, key).get(null);
      }
      BigInteger result = initial;
      Object[] baseArgs = ReflectionLookup.args(n);
      Method baseMethod = ReflectionLookup.method(-3197382590421354201L, key);
      BigInteger power;
      try {
        power = (BigInteger) baseMethod.invoke(a, baseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        BigInteger remaining = exp;
        Object[] compareArgs = ReflectionLookup.args(ReflectionLookup.field(-3197325614489588878L, key).get(null));
        Method compareMethod = ReflectionLookup.method(-3196640501929808218L, key);
        int comparison;
        try {
          comparison = (Integer) compareMethod.invoke(remaining, compareArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int finished;
        if (comparison > 0) {
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          BigInteger current;
          if (finished == 0) {
            int bit;
            nextBit:
            {
              com.intellij.Z.p.Z.Z failure;
              try {
                current = exp;
                if (stores == null) {
                  return current;
                }
                bit = 0;
                if (stores == null) {
                  break nextBit;
                }
              } catch (com.intellij.Z.p.Z.Z z1) {
                try {
                  throw wrapException(z1);
                } catch (com.intellij.Z.p.Z.Z z2) {
                  failure = z2;
                  throw wrapException(failure);
                }
              }
              multiply:
              {
                try {
                  Object[] testArgs = ReflectionLookup.args(bit);
                  Method testMethod = ReflectionLookup.method(-3196683929260955361L, key);
                  boolean bitSet;
                  try {
                    bitSet = (Boolean) testMethod.invoke(current, testArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!bitSet) {
                    break multiply;
                  }
                } catch (com.intellij.Z.p.Z.Z z1) {
                  failure = z1;
                  throw wrapException(failure);
                }
                Object[] productArgs = ReflectionLookup.args(power);
                Method productMethod = ReflectionLookup.method(-3196466931308376385L, key);
                Object product;
                try {
                  product = productMethod.invoke(result, productArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] reduceArgs = ReflectionLookup.args(n);
                Method reduceMethod = ReflectionLookup.method(-3197382590421354201L, key);
                try {
                  result = (BigInteger) reduceMethod.invoke(product, reduceArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              current = exp;
              bit = 1;
            }
            Object[] shiftArgs = ReflectionLookup.args(bit);
            Method shiftMethod = ReflectionLookup.method(-3196542489910768081L, key);
            BigInteger shifted;
            try {
              shifted = (BigInteger) shiftMethod.invoke(current, shiftArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            exp = shifted;
            Object[] squareArgs = ReflectionLookup.args(power);
            Method squareMethod = ReflectionLookup.method(-3196466931308376385L, key);
            Object square;
            try {
              square = squareMethod.invoke(power, squareArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] squareModArgs = ReflectionLookup.args(n);
            Method squareModMethod = ReflectionLookup.method(-3197382590421354201L, key);
            BigInteger reducedSquare;
            try {
              reducedSquare = (BigInteger) squareModMethod.invoke(square, squareModArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            power = reducedSquare;
            if (stores == null) {
              finished = 1;
              continue;
            }
            break;
          }
          if (key > 0L) {
            current = result;
            return current;
          }
          finished = 0;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static a[] cachedStores;

  public static void setStores(a[] stores) {
    cachedStores = stores;
  }

  public static a[] getStores() {
    return cachedStores;
  }

  private static Exception wrapException(Exception e) {
    return e;
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  /**
   * Decodes an obfuscated string constant and caches the result.
   */
  private static String decodeString(int key1, int key2, int key3) {
    int key = (key1 ^ key3 ^ 0xffffc570) & 0xffff;
    if (decodedStrings[key] == null) {
      char[] a = encodedStrings[key].toCharArray();
      int m;
      switch ((int) a[0] & 0xff) {
        case 0:
          m = 142;
          break;
        case 1:
          m = 29;
          break;
        case 2:
          m = 38;
          break;
        case 3:
          m = 244;
          break;
        case 4:
          m = 80;
          break;
        case 5:
          m = 52;
          break;
        case 6:
          m = 88;
          break;
        case 7:
          m = 214;
          break;
        case 8:
          m = 203;
          break;
        case 9:
          m = 248;
          break;
        case 10:
          m = 249;
          break;
        case 11:
          m = 169;
          break;
        case 12:
          m = 113;
          break;
        case 13:
          m = 100;
          break;
        case 14:
          m = 134;
          break;
        case 15:
          m = 254;
          break;
        case 16:
          m = 110;
          break;
        case 17:
          m = 222;
          break;
        case 18:
          m = 111;
          break;
        case 19:
          m = 187;
          break;
        case 20:
          m = 196;
          break;
        case 21:
          m = 68;
          break;
        case 22:
          m = 205;
          break;
        case 23:
          m = 42;
          break;
        case 24:
          m = 251;
          break;
        case 25:
          m = 150;
          break;
        case 26:
          m = 197;
          break;
        case 27:
          m = 135;
          break;
        case 28:
          m = 83;
          break;
        case 29:
          m = 105;
          break;
        case 30:
          m = 86;
          break;
        case 31:
          m = 175;
          break;
        case 32:
          m = 96;
          break;
        case 33:
          m = 237;
          break;
        case 34:
          m = 120;
          break;
        case 35:
          m = 12;
          break;
        case 36:
          m = 215;
          break;
        case 37:
          m = 218;
          break;
        case 38:
          m = 21;
          break;
        case 39:
          m = 219;
          break;
        case 40:
          m = 0;
          break;
        case 41:
          m = 104;
          break;
        case 42:
          m = 238;
          break;
        case 43:
          m = 97;
          break;
        case 44:
          m = 27;
          break;
        case 45:
          m = 225;
          break;
        case 46:
          m = 246;
          break;
        case 47:
          m = 70;
          break;
        case 48:
          m = 216;
          break;
        case 49:
          m = 154;
          break;
        case 50:
          m = 161;
          break;
        case 51:
          m = 231;
          break;
        case 52:
          m = 228;
          break;
        case 53:
          m = 226;
          break;
        case 54:
          m = 71;
          break;
        case 55:
          m = 186;
          break;
        case 56:
          m = 90;
          break;
        case 57:
          m = 235;
          break;
        case 58:
          m = 253;
          break;
        case 59:
          m = 221;
          break;
        case 60:
          m = 177;
          break;
        case 61:
          m = 191;
          break;
        case 62:
          m = 46;
          break;
        case 63:
          m = 43;
          break;
        case 64:
          m = 64;
          break;
        case 65:
          m = 243;
          break;
        case 66:
          m = 181;
          break;
        case 67:
          m = 236;
          break;
        case 68:
          m = 57;
          break;
        case 69:
          m = 23;
          break;
        case 70:
          m = 115;
          break;
        case 71:
          m = 245;
          break;
        case 72:
          m = 180;
          break;
        case 73:
          m = 229;
          break;
        case 74:
          m = 114;
          break;
        case 75:
          m = 189;
          break;
        case 76:
          m = 50;
          break;
        case 77:
          m = 84;
          break;
        case 78:
          m = 31;
          break;
        case 79:
          m = 75;
          break;
        case 80:
          m = 160;
          break;
        case 81:
          m = 101;
          break;
        case 82:
          m = 103;
          break;
        case 83:
          m = 132;
          break;
        case 84:
          m = 217;
          break;
        case 85:
          m = 230;
          break;
        case 86:
          m = 167;
          break;
        case 87:
          m = 159;
          break;
        case 88:
          m = 108;
          break;
        case 89:
          m = 210;
          break;
        case 90:
          m = 140;
          break;
        case 91:
          m = 5;
          break;
        case 92:
          m = 49;
          break;
        case 93:
          m = 109;
          break;
        case 94:
          m = 164;
          break;
        case 95:
          m = 239;
          break;
        case 96:
          m = 47;
          break;
        case 97:
          m = 44;
          break;
        case 98:
          m = 81;
          break;
        case 99:
          m = 102;
          break;
        case 100:
          m = 14;
          break;
        case 101:
          m = 158;
          break;
        case 102:
          m = 58;
          break;
        case 103:
          m = 15;
          break;
        case 104:
          m = 127;
          break;
        case 105:
          m = 199;
          break;
        case 106:
          m = 98;
          break;
        case 107:
          m = 87;
          break;
        case 108:
          m = 55;
          break;
        case 109:
          m = 13;
          break;
        case 110:
          m = 54;
          break;
        case 111:
          m = 124;
          break;
        case 112:
          m = 155;
          break;
        case 113:
          m = 24;
          break;
        case 114:
          m = 149;
          break;
        case 115:
          m = 224;
          break;
        case 116:
          m = 129;
          break;
        case 117:
          m = 220;
          break;
        case 118:
          m = 28;
          break;
        case 119:
          m = 227;
          break;
        case 120:
          m = 151;
          break;
        case 121:
          m = 176;
          break;
        case 122:
          m = 25;
          break;
        case 123:
          m = 241;
          break;
        case 124:
          m = 10;
          break;
        case 125:
          m = 183;
          break;
        case 126:
          m = 206;
          break;
        case 127:
          m = 40;
          break;
        case 128:
          m = 93;
          break;
        case 129:
          m = 166;
          break;
        case 130:
          m = 209;
          break;
        case 131:
          m = 11;
          break;
        case 132:
          m = 95;
          break;
        case 133:
          m = 77;
          break;
        case 134:
          m = 112;
          break;
        case 135:
          m = 139;
          break;
        case 136:
          m = 200;
          break;
        case 137:
          m = 7;
          break;
        case 138:
          m = 2;
          break;
        case 139:
          m = 122;
          break;
        case 140:
          m = 184;
          break;
        case 141:
          m = 194;
          break;
        case 142:
          m = 3;
          break;
        case 143:
          m = 255;
          break;
        case 144:
          m = 247;
          break;
        case 145:
          m = 163;
          break;
        case 146:
          m = 232;
          break;
        case 147:
          m = 165;
          break;
        case 148:
          m = 138;
          break;
        case 149:
          m = 78;
          break;
        case 150:
          m = 65;
          break;
        case 151:
          m = 179;
          break;
        case 152:
          m = 162;
          break;
        case 153:
          m = 121;
          break;
        case 154:
          m = 18;
          break;
        case 155:
          m = 182;
          break;
        case 156:
          m = 156;
          break;
        case 157:
          m = 9;
          break;
        case 158:
          m = 119;
          break;
        case 159:
          m = 173;
          break;
        case 160:
          m = 207;
          break;
        case 161:
          m = 94;
          break;
        case 162:
          m = 223;
          break;
        case 163:
          m = 33;
          break;
        case 164:
          m = 53;
          break;
        case 165:
          m = 91;
          break;
        case 166:
          m = 99;
          break;
        case 167:
          m = 117;
          break;
        case 168:
          m = 123;
          break;
        case 169:
          m = 34;
          break;
        case 170:
          m = 76;
          break;
        case 171:
          m = 48;
          break;
        case 172:
          m = 131;
          break;
        case 173:
          m = 185;
          break;
        case 174:
          m = 233;
          break;
        case 175:
          m = 250;
          break;
        case 176:
          m = 208;
          break;
        case 177:
          m = 136;
          break;
        case 178:
          m = 204;
          break;
        case 179:
          m = 17;
          break;
        case 180:
          m = 37;
          break;
        case 181:
          m = 41;
          break;
        case 182:
          m = 146;
          break;
        case 183:
          m = 22;
          break;
        case 184:
          m = 144;
          break;
        case 185:
          m = 35;
          break;
        case 186:
          m = 51;
          break;
        case 187:
          m = 8;
          break;
        case 188:
          m = 56;
          break;
        case 189:
          m = 143;
          break;
        case 190:
          m = 172;
          break;
        case 191:
          m = 69;
          break;
        case 192:
          m = 59;
          break;
        case 193:
          m = 92;
          break;
        case 194:
          m = 252;
          break;
        case 195:
          m = 212;
          break;
        case 196:
          m = 79;
          break;
        case 197:
          m = 240;
          break;
        case 198:
          m = 26;
          break;
        case 199:
          m = 60;
          break;
        case 200:
          m = 141;
          break;
        case 201:
          m = 106;
          break;
        case 202:
          m = 45;
          break;
        case 203:
          m = 85;
          break;
        case 204:
          m = 130;
          break;
        case 205:
          m = 126;
          break;
        case 206:
          m = 82;
          break;
        case 207:
          m = 39;
          break;
        case 208:
          m = 147;
          break;
        case 209:
          m = 32;
          break;
        case 210:
          m = 174;
          break;
        case 211:
          m = 198;
          break;
        case 212:
          m = 171;
          break;
        case 213:
          m = 20;
          break;
        case 214:
          m = 36;
          break;
        case 215:
          m = 133;
          break;
        case 216:
          m = 188;
          break;
        case 217:
          m = 213;
          break;
        case 218:
          m = 178;
          break;
        case 219:
          m = 16;
          break;
        case 220:
          m = 125;
          break;
        case 221:
          m = 62;
          break;
        case 222:
          m = 6;
          break;
        case 223:
          m = 168;
          break;
        case 224:
          m = 63;
          break;
        case 225:
          m = 192;
          break;
        case 226:
          m = 118;
          break;
        case 227:
          m = 73;
          break;
        case 228:
          m = 107;
          break;
        case 229:
          m = 1;
          break;
        case 230:
          m = 211;
          break;
        case 231:
          m = 66;
          break;
        case 232:
          m = 148;
          break;
        case 233:
          m = 72;
          break;
        case 234:
          m = 74;
          break;
        case 235:
          m = 190;
          break;
        case 236:
          m = 202;
          break;
        case 237:
          m = 193;
          break;
        case 238:
          m = 242;
          break;
        case 239:
          m = 201;
          break;
        case 240:
          m = 30;
          break;
        case 241:
          m = 145;
          break;
        case 242:
          m = 128;
          break;
        case 243:
          m = 157;
          break;
        case 244:
          m = 153;
          break;
        case 245:
          m = 137;
          break;
        case 246:
          m = 116;
          break;
        case 247:
          m = 170;
          break;
        case 248:
          m = 152;
          break;
        case 249:
          m = 61;
          break;
        case 250:
          m = 4;
          break;
        case 251:
          m = 89;
          break;
        case 252:
          m = 195;
          break;
        case 253:
          m = 234;
          break;
        case 254:
          m = 67;
          break;
        default:
          m = 19;
      }
      int i = (key2 ^ key3) & 0xff;
      i -= m;
      if (i < 0) {
        i += 0x100;
      }
      int j = (((key2 ^ key3) & 0xffff) >>> 8);
      j -= m;
      if (j < 0) {
        j += 0x100;
      }
      for (int k = 0; k < a.length; k++) {
        if ((k%2)==0) {
          a[k] ^= i;
          i = ((i >>> 3 | i << 5) ^ (int) a[k]) & 0xff;
        }
        else {
          a[k] ^= j;
          j = ((j >>> 3 | j << 5) ^ (int) a[k]) & 0xff;
        }
      }
      decodedStrings[key] = (String.valueOf(a)).intern();
    }
    return decodedStrings[key];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Loads the table of encoded string constants.
  static {
    String[] decoded = new String[8];
    a[] initialStores = new a[5];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    char chunkLength = '\u0005';
    int position = -1;
    setStores(initialStores);
    chunks:
    while (true) {
      int seed = 62;
      position++;
      String chunk = source.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int mask = seed;
        int checkDone;
        if (charCount <= 1) {
          checkDone = 0;
        } else {
          checkDone = 1;
        }
        while (true) {
          if (checkDone != 0) {
            if (charCount <= index) {
              String value = new String(chars).intern();
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    break;
                  }
                  encodedStrings = decoded;
                  decodedStrings = new String[8];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(position);
                    continue chunks;
                  }
                  source = "";
                  sourceLength = ""
                      .length();
                  chunkLength = 'P';
                  position = -1;
                  break;
              }
              seed = 127;
              position++;
              chunk = source.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            checkDone = 0;
            continue;
          }
          int xorMask = mask;
          char[] target = chars;
          int offset = index;
          while (true) {
            char current = target[offset];
            int rotation;
            switch (index % 7) {
              case 0:
                rotation = 74;
                break;
              case 1:
                rotation = 58;
                break;
              case 2:
                rotation = 5;
                break;
              case 3:
                rotation = 25;
                break;
              case 4:
                rotation = 103;
                break;
              case 5:
                rotation = 119;
                break;
              default:
                rotation = 29;
                break;
            }
            target[offset] = (char) (current ^ (xorMask ^ rotation));
            index++;
            if (mask != 0) {
              checkDone = 1;
              break;
            }
            xorMask = mask;
            target = chars;
            offset = mask;
          }
        }
      }
    }
  }
}
