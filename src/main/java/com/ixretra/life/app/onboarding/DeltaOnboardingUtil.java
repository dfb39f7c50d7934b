/*
 * Provisions an appliance over a TLS socket by sending a fixed series of binary commands and
 * reading the replies to the first five of them. Each command is a header of six little-endian
 * 32-bit words, where the sixth word is the payload length, followed by any payload; replies use
 * the same 24-byte header. onboardAppliance sends commands 3000, 3003, 3006, 1003, 2000, 1005 and
 * 1008 in that order over one socket, and each reply is consumed before the next command so the
 * stream stays aligned. The peer certificate, the signature from the 3006 reply and any exception
 * message are stored in static fields, so every instance's getters return the results of the most
 * recent run.
 */
package com.ixretra.life.app.onboarding;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.TimeZone;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class DeltaOnboardingUtil {

    /**
     * All three are reset at the start of each onboardAppliance call. certificateRawDataBase64 is
     * filled by certChecker during the handshake, signedHash64 only when the 3006 reply carries a
     * non-empty signature, and errorCode stays empty on success or takes the exception message
     * (possibly null) on failure.
     */
    private static String certificateRawDataBase64, signedHash64,errorCode;
    /**
     * Only element 0 is read: it names the SSLContext and is the single protocol enabled on the
     * socket.
     */
    private static final String[] protocols = new String[] { "TLSv1.2" };
    private static final String[] cipher_suites = new String[] { "TLS_RSA_WITH_AES_256_CBC_SHA256" };

    /**
     * Static, so it holds the socket from the latest call; onboardAppliance closes it in its
     * finally block.
     */
    static SSLSocket socket = null;

    DeltaOnboardingUtil() {
    }

    public String getCertificate64() {
        return certificateRawDataBase64;
    }

    public String getSignedHash64() { return signedHash64; }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Gives the long display name of the JVM default time zone in the default locale, not its ID.
     */
    public String getTimezoneStandardName(){
        return TimeZone.getDefault().getDisplayName();
    }

    /**
     * The SSL handshake calls checkServerTrusted, which stores the first certificate of the peer's
     * chain as Base64 of its DER encoding and returns without throwing. getAcceptedIssuers returns
     * an empty array, and client checks do nothing.
     */
    static final TrustManager[] certChecker = new TrustManager[] {
            new X509TrustManager() {

                public void checkClientTrusted(
                        java.security.cert.X509Certificate[] certs, String authType) {
                }

                public void checkServerTrusted(
                        java.security.cert.X509Certificate[] certs, String authType) throws CertificateException {
                    certificateRawDataBase64 = Base64.getEncoder().encodeToString(certs[0].getEncoded());
                }

                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }
    };

    /**
     * Writes each int as 4 little-endian bytes at offset i*4, so {3000} becomes B8 0B 00 00 and
     * six header words become 24 bytes. A null array returns null.
     */
    private static byte[] convertIntArrayToByteArray(int[] data)
            throws IOException {
        if (data == null)
            return null;
        byte[] byts = new byte[data.length * 4];
        //LITTLE ENDIAN ORDER!!!!!!!
        for (int i = 0; i < data.length; i++)
            System.arraycopy(intToLittleEndian(data[i]), 0, byts, i * 4, 4);
        return byts;

    }

    /**
     * Widens each byte with sign extension, so 0x7F gives 127 and 0xFF gives -1.
     */
    public static int[] convertToIntArray(byte[] input)
    {
        int[] ret = new int[input.length];
        for (int i = 0; i < input.length; i++)
        {
            ret[i] = (int) input[i];
        }
        return ret;
    }

    /**
     * The second argument comes first in the result: appendByteToByte(len, header) yields header
     * followed by len.
     */
    private static byte[] appendByteToByte(byte[] data, byte[] byteData) {
        byte[] combined = new byte[byteData.length + data.length];
        {
            System.arraycopy(byteData, 0, combined, 0, byteData.length);
            System.arraycopy(data, 0, combined, byteData.length, data.length);
        }
        return combined;
    }

    /**
     * Appends the UTF-8 bytes of data after byteData, so the existing bytes come first, as in
     * appendByteToByte.
     */
    private static byte[] appendStringToByte(String data, byte[] byteData) {
        byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
        byte[] combined = new byte[byteData.length + dataBytes.length];
        {
            System.arraycopy(byteData, 0, combined, 0, byteData.length);
            System.arraycopy(dataBytes, 0, combined, byteData.length, dataBytes.length);
        }
        return combined;
    }

    /**
     * Reads the first position bytes big-endian into an int, so more than 4 throws and 0 returns
     * 0. The long return type does not widen the range: {0x80,0,0,0} with position 4 gives
     * -2147483648.
     */
    public static long byteToInt(byte[] input, int position) {
        if (position > 4) {
            throw new RuntimeException("Too big to fit in int");
        }
        int ret = 0;
        for (int i = 0; i < position; i++) {
            ret <<= 8;
            ret |= input[i] & 0xFF;
        }
        return ret;
    }

    /**
     * Reads the first 4 bytes as a little-endian int, so {0x20,0,0,0} gives 32; fewer than 4 bytes
     * throws BufferUnderflowException.
     */
    private static int byteToLittleEndian(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }


    /**
     * Returns true only if every command is written and each of the first five replies is read
     * without an exception. Otherwise it returns false and sets errorCode. A null Boolean flag
     * fails unboxing inside the try, so it also returns false.
     */
    public Boolean onboardAppliance(String hash, String ssid, String ssidPassword, Boolean env2Prod, Boolean android11) {

        try {

            String TLSCipherSuite;
            // The reset happens before any I/O, so a failed run never reports the previous run's
            // certificate or signature.
            errorCode = "";
            certificateRawDataBase64 = null;
            signedHash64 = null;

            //Android 11 uses the TLS_RSA_WITH_AES_256_CBC_SHA cipher suite.
            if (android11) {
                TLSCipherSuite = "TLS_RSA_WITH_AES_256_CBC_SHA";
            } else {
                TLSCipherSuite = "TLS_RSA_WITH_AES_256_CBC_SHA256";
            }

            // These locals shadow the static arrays. The cipher suite list holds only the suite
            // chosen from android11.
            SSLContext sslContext = SSLContext.getInstance(protocols[0]);
            final String[] protocols = new String[] { DeltaOnboardingUtil.protocols[0] };
            final String[] cipher_suites = new String[] { TLSCipherSuite };

            // certChecker replaces the default trust managers for this context only.
            sslContext.init(null, certChecker, new SecureRandom());
            // Host and port can be overridden with the system properties delta.onboarding.host and
            // delta.onboarding.port. The handshake, and therefore certChecker, runs at the first
            // read or write.
            socket = (SSLSocket) sslContext.getSocketFactory().createSocket(
                    System.getProperty("delta.onboarding.host", "192.168.6.1"),
                    Integer.getInteger("delta.onboarding.port", 3002));
            socket.setEnabledProtocols(protocols);
            socket.setEnabledCipherSuites(cipher_suites);
            // Each reply is read in full: a header of 24 bytes, then the lengths it gives.
            final DataInputStream socketInput = new DataInputStream(socket.getInputStream());

            // Start sending commands to appliance TLS socket
            try {
                // Waits one second before the first command. An interrupt is swallowed, and the
                // method carries on.
                Thread.sleep(1000);
            } catch (Exception e) {
            }

            /*
             * Cleared Packet - CMD ID: 3000
             */
            int[] cipher = new int[]{0x1CCBA4A, 2, 3000, 2016100701, 0, 0};
            // The header words are the first word, 2, the command ID 3000, 2016100701, 0, and
            // payload length 0, so 24 bytes are written.
            byte[] intByteData = convertIntArrayToByteArray(cipher);
            try {
                socket.getOutputStream().write(intByteData);
                socket.getOutputStream().flush();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            byte[] clearedResponse = new byte[24];
            //SSL bytes input stream
            try {
                // The reply header is read in full. Bytes 20–24 give the payload length, and a
                // positive length is read and discarded so the next reply starts at a header.
                socketInput.readFully(clearedResponse, 0, 24);
                byte[] magicBytes = Arrays.copyOfRange(clearedResponse, 0, 4);
                byte[] requestIDBytes = Arrays.copyOfRange(clearedResponse, 4, 8);
                byte[] versionBytes = Arrays.copyOfRange(clearedResponse, 8, 12);
                byte[] reservedBytes = Arrays.copyOfRange(clearedResponse, 12, 16);
                byte[] commandBytes = Arrays.copyOfRange(clearedResponse, 16, 20);
                byte[] payloadLengthBytes = Arrays.copyOfRange(clearedResponse, 20, 24);
                int payloadLength = byteToLittleEndian(payloadLengthBytes);

                if (payloadLength > 0) {
                    byte[] payloadBytes = new byte[payloadLength];
                    socketInput.readFully(payloadBytes, 0, byteToLittleEndian(payloadLengthBytes));
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }
            /*
             * Set Cipher Packet - CMD ID: 3003
             */
            int[] setCipher = new int[6];
            setCipher[0] = 0x1CCBA4A;
            setCipher[1] = 2;
            setCipher[2] = 3003;
            // Word 4 is 0x00010005 when env2Prod is false and 0x00010000 otherwise; the other
            // words are fixed.
            if (env2Prod == false) {
                setCipher[3] = 0x00010005;
            } else {
                setCipher[3] = 0x00010000;
            }
            setCipher[4] = 0;
            String presharedkey = "012345678901234567890123456789012345678";
            // The payload length is the key's byte count (39 here), and the key bytes follow the
            // header.
            setCipher[5] = presharedkey.getBytes().length;

            //SSL bytes output stream
            byte[] setCipherIntByteData = convertIntArrayToByteArray(setCipher);
            setCipherIntByteData = appendStringToByte(presharedkey, setCipherIntByteData);
            //SSL bytes output stream
            try {
                socket.getOutputStream().write(setCipherIntByteData);
                socket.getOutputStream().flush();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            byte[] setCipherResponseBytes = new byte[24];
            try {
                socketInput.readFully(setCipherResponseBytes, 0, 24);
                byte[] magicBytes = Arrays.copyOfRange(setCipherResponseBytes, 0, 4);
                byte[] requestIDBytes = Arrays.copyOfRange(setCipherResponseBytes, 4, 8);
                byte[] versionBytes = Arrays.copyOfRange(setCipherResponseBytes, 8, 12);
                byte[] reservedBytes = Arrays.copyOfRange(setCipherResponseBytes, 12, 16);
                byte[] commandBytes = Arrays.copyOfRange(setCipherResponseBytes, 16, 20);
                byte[] payloadLengthBytes = Arrays.copyOfRange(setCipherResponseBytes, 20, 24);
                int payloadLength = byteToLittleEndian(payloadLengthBytes);
                if (payloadLength > 0) {
                    byte[] payloadBytes = new byte[payloadLength];
                    socketInput.readFully(payloadBytes, 0, byteToLittleEndian(payloadLengthBytes));
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            /*
             * Send Random Hash for signing - CMD ID: 3006
             */

            int[] HashPacket = new int[6];
            HashPacket[0] = 0x1CCBA4A;
            HashPacket[1] = 2;
            HashPacket[2] = 3006;
            HashPacket[3] = 0;
            HashPacket[4] = 0;
            // The header's length word is the byte count of hash, and the hash bytes follow it as
            // the payload.
            HashPacket[5] = hash.getBytes().length;

            //SSL bytes output stream
            byte[] HashPacketIntByteData = convertIntArrayToByteArray(HashPacket);
            HashPacketIntByteData = appendStringToByte(hash, HashPacketIntByteData);
            //SSL bytes output stream
            try {
                socket.getOutputStream().write(HashPacketIntByteData);
                socket.getOutputStream().flush();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            byte[] signTokenBytes = new byte[24];
            try {
                socketInput.readFully(signTokenBytes, 0, 24);
                byte[] magicBytes = Arrays.copyOfRange(signTokenBytes, 0, 4);
                byte[] requestIDBytes = Arrays.copyOfRange(signTokenBytes, 4, 8);
                byte[] versionBytes = Arrays.copyOfRange(signTokenBytes, 8, 12);
                byte[] reservedBytes = Arrays.copyOfRange(signTokenBytes, 12, 16);
                byte[] commandBytes = Arrays.copyOfRange(signTokenBytes, 16, 20);
                byte[] payloadLengthBytes = Arrays.copyOfRange(signTokenBytes, 20, 24);
                // This value is computed but not used to bound the reads. The payload is instead
                // read as a 4-byte little-endian length with a certificate of that size, which is
                // discarded, then a 4-byte length with the signature.
                int payloadLength = byteToLittleEndian(payloadLengthBytes);

                byte[] certificateBytes = new byte[4];
                socketInput.readFully(certificateBytes, 0, 4);
                int bytesToBeRead = byteToLittleEndian(certificateBytes);
                byte[] payloadBytes = new byte[bytesToBeRead];
                socketInput.readFully(payloadBytes, 0, bytesToBeRead);
                //signature

                byte[] lengthOfSignatureBytes = new byte[4];
                socketInput.readFully(lengthOfSignatureBytes, 0, 4);
                bytesToBeRead = byteToLittleEndian(lengthOfSignatureBytes);
                payloadBytes = new byte[bytesToBeRead];
                socketInput.readFully(payloadBytes, 0, bytesToBeRead);
                // A zero-length signature leaves signedHash64 null, so callers see null rather
                // than an empty string.
                if (bytesToBeRead > 0) {
                    signedHash64 = Base64.getEncoder().encodeToString(payloadBytes);
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            /*
             * Prepare Sift Packet - CMD ID: 1003
             */
            int[] siftCommand = new int[6];
            siftCommand[0] = 0x1CCBA4A;
            // Commands 1003, 1005 and 1008 use 1 in word 2, where the 3000 to 3006 commands use 2.
            siftCommand[1] = 1;
            siftCommand[2] = 1003;
            siftCommand[3] = 0;
            siftCommand[4] = 0;
            siftCommand[5] = 0;

            //SSL bytes output stream
            byte[] siftCommandIntByteData = convertIntArrayToByteArray(siftCommand);

            try {
                socket.getOutputStream().write(siftCommandIntByteData);
                socket.getOutputStream().flush();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            byte[] siftResponseBytes = new byte[24];

            //SSL bytes input stream
            try {
                socketInput.readFully(siftResponseBytes, 0, 24);
                byte[] magicBytes = Arrays.copyOfRange(siftResponseBytes, 0, 4);
                byte[] requestIDBytes = Arrays.copyOfRange(siftResponseBytes, 4, 8);
                byte[] versionBytes = Arrays.copyOfRange(siftResponseBytes, 8, 12);
                byte[] reservedBytes = Arrays.copyOfRange(siftResponseBytes, 12, 16);
                byte[] commandBytes = Arrays.copyOfRange(siftResponseBytes, 16, 20);
                byte[] payloadLengthBytes = Arrays.copyOfRange(siftResponseBytes, 20, 24);
                int payloadLength = byteToLittleEndian(payloadLengthBytes);
                // The array is allocated before the length check. A negative length throws
                // NegativeArraySizeException, which the outer catch turns into a false return.
                byte[] payloadBytes = new byte[payloadLength];
                if (payloadLength > 0) {
                    socketInput.readFully(payloadBytes, 0, byteToLittleEndian(payloadLengthBytes));
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            /*
             * Send SSID Information - CMD ID: 2000
             */

            /*
             * Command ID: 2000 Attributes:
             * SSID
             * Network Key
             */

            byte[] networkCredentialsHeader;
            byte[] networkSSIDTagHeader;
            byte[] networkKeyTagHeader;

            //What's the total size of the payload?
            int payloadSize = "SSID".getBytes().length + ssid.getBytes().length + "NetworkKey".getBytes().length + ssidPassword.getBytes().length + (4*4);
            int[] networkCredentialsTmp = new int[6];
            networkCredentialsTmp[0] = 0x1CCBA4A;
            networkCredentialsTmp[1] = 5;
            networkCredentialsTmp[2] = 2000;
            networkCredentialsTmp[3] = 0;
            networkCredentialsTmp[4] = 0;
            networkCredentialsTmp[5] = payloadSize;

            networkSSIDTagHeader = convertIntArrayToByteArray(networkCredentialsTmp);

            byte[] networkTmpBytes;
            // Each step appends a 4-byte little-endian length and then the UTF-8 bytes. The order
            // is "SSID", ssid, "NetworkKey", password, matching payloadSize.
            networkTmpBytes = appendStringToByte("SSID", appendByteToByte(intToLittleEndian("SSID".getBytes().length), networkSSIDTagHeader));
            networkTmpBytes = appendStringToByte(ssid, appendByteToByte(intToLittleEndian(ssid.getBytes().length), networkTmpBytes));
            networkTmpBytes = appendStringToByte("NetworkKey", appendByteToByte(intToLittleEndian("NetworkKey".getBytes().length), networkTmpBytes));
            networkTmpBytes = appendStringToByte(ssidPassword, appendByteToByte(intToLittleEndian(ssidPassword.getBytes().length), networkTmpBytes));

            try {
                socket.getOutputStream().write(networkTmpBytes);
                socket.getOutputStream().flush();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            byte[] sentNetworkCredentialsBytes = new byte[24];
            try {
                socketInput.readFully(sentNetworkCredentialsBytes, 0, 24);
                byte[] magicBytes = Arrays.copyOfRange(sentNetworkCredentialsBytes, 0, 4);
                byte[] requestIDBytes = Arrays.copyOfRange(sentNetworkCredentialsBytes, 4, 8);
                byte[] versionBytes = Arrays.copyOfRange(sentNetworkCredentialsBytes, 8, 12);
                byte[] reservedBytes = Arrays.copyOfRange(sentNetworkCredentialsBytes, 12, 16);
                byte[] commandBytes = Arrays.copyOfRange(sentNetworkCredentialsBytes, 16, 20);
                byte[] payloadLengthBytes = Arrays.copyOfRange(sentNetworkCredentialsBytes, 20, 24);
                int payloadLength = byteToLittleEndian(payloadLengthBytes);
                // A negative length here also throws from the allocation and ends in the outer
                // catch.
                byte[] payloadBytes = new byte[payloadLength];
                if (payloadLength > 0) {
                    socketInput.readFully(payloadBytes, 0, byteToLittleEndian(payloadLengthBytes));
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            /*
             * Trigger booting (CMD ID: 1005) and take ownership (CMD ID: 1008)
             */
            int[] BootTrigger = {0x1CCBA4A, 1, 1005, 0, 0, 0};
            int[] TakeOwnershipCommand = {0x1CCBA4A, 1, 1008, 0, 0, 0};
            // Both commands are sent back to back with no reply read. The finally block closes the
            // socket right after the second flush.
            byte[] bootTriggerBytes = convertIntArrayToByteArray(BootTrigger);
            byte[] takeOwnershipBytes = convertIntArrayToByteArray(TakeOwnershipCommand);

            try {
                socket.getOutputStream().write(bootTriggerBytes);
                socket.getOutputStream().flush();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

            try {
                socket.getOutputStream().write(takeOwnershipBytes);
                socket.getOutputStream().flush();
            } catch (java.io.IOException e) {
                e.printStackTrace();
                throw e;
            }

        } catch (Exception e) {
            // Rethrown IOExceptions and any other exception arrive here. errorCode takes the
            // message, which can be null.
            e.printStackTrace();
            errorCode = e.getMessage();
            return false;
        } finally {
            // Runs on both success and failure; a close error is only printed and does not change
            // the return value.
            if (socket != null) {
                try {
                    socket.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after the 1008 command is flushed and the finally block has closed the
        // socket.
        return true;
    }

    /**
     * Keeps only the low 32 bits of i, least significant byte first. For example, 42 gives 2A 00
     * 00 00, and 4294967297 gives 01 00 00 00.
     */
    private static byte[] intToLittleEndian(long i) {
        byte[] b = new byte[4];
        b[0] = (byte) (i & 0x00FF);
        b[1] = (byte) ((i >> 8) & 0x000000FF);
        b[2] = (byte) ((i >> 16) & 0x000000FF);
        b[3] = (byte) ((i >> 24) & 0x000000FF);
        return b;
    }


}
