package ru.pelraro.auth.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks an app that calls the app's services by its signing certificates: they must be those of
 * the client that it names, and that client must be an internal one, signed like this app.
 */
public class CertificateChecker {
    private final CheckRemoteFingerprint expectedCertificates;

    public CertificateChecker(CheckRemoteFingerprint expectedCertificates) {
        this.expectedCertificates = expectedCertificates;
    }

    /**
     * @param packageName the package of the calling app
     */
    public void check(String packageName) throws InvalidCertificate, UnknownPackage, NotInternalClient {
        Set<Signature> expected = expectedCertificates.getExpected();
        if (!expected.equals(expectedCertificates.certificatesOf(packageName))) {
            throw new InvalidCertificate(packageName);
        }
    }

    /**
     * The certificates expected of a caller: those of the client package that it names.
     */
    public static class CheckRemoteFingerprint {
        private final Context context;
        private final String clientPackage;

        public CheckRemoteFingerprint(Context context, String clientPackage) {
            this.context = context;
            this.clientPackage = clientPackage;
        }

        Set<Signature> getExpected() throws UnknownPackage, NotInternalClient {
            Set<Signature> expected = certificatesOf(clientPackage);
            if (expected.isEmpty() || !expected.equals(certificatesOf(context.getPackageName()))) {
                throw new NotInternalClient(clientPackage);
            }
            return expected;
        }

        @SuppressWarnings("deprecation")
        Set<Signature> certificatesOf(String packageName) throws UnknownPackage {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                return new HashSet<>(Arrays.asList(info.signatures == null ? new Signature[0] : info.signatures));
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                throw new UnknownPackage(packageName);
            }
        }
    }

    public static class InvalidCertificate extends Exception {
        InvalidCertificate(String packageName) {
            super(packageName);
        }
    }

    public static class UnknownPackage extends Exception {
        UnknownPackage(String packageName) {
            super(packageName);
        }
    }

    public static class NotInternalClient extends Exception {
        NotInternalClient(String packageName) {
            super(packageName);
        }
    }
}
