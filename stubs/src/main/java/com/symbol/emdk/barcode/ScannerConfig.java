/*
 * Stand-in for the Zebra EMDK barcode SDK (a device API that cannot be had here); only the types
 * and members EMDKScannerActivity, AsyncStatusUpdate and ScannerStatus use.
 */
package com.symbol.emdk.barcode;

public class ScannerConfig {

    public class Decoder {
        /**
         * Every decoder starts disabled and nothing here reads enabled back, so decode delivers
         * any barcode; a device decodes only the symbologies that are enabled.
         */
        public boolean enabled;
    }

    public class DecoderParams {
        public Decoder code11 = new Decoder();
        public Decoder code128 = new Decoder();
        public Decoder code39 = new Decoder();
        public Decoder upca = new Decoder();
        public Decoder ean8 = new Decoder();
        public Decoder ean13 = new Decoder();
        public Decoder australianPostal = new Decoder();
        public Decoder aztec = new Decoder();
        public Decoder canadianPostal = new Decoder();
        public Decoder chinese2of5 = new Decoder();
        public Decoder codaBar = new Decoder();
        public Decoder code93 = new Decoder();
        public Decoder compositeAB = new Decoder();
        public Decoder compositeC = new Decoder();
        public Decoder d2of5 = new Decoder();
        public Decoder dataMatrix = new Decoder();
        public Decoder dutchPostal = new Decoder();
        public Decoder gs1Databar = new Decoder();
        public Decoder gs1DatabarLim = new Decoder();
        public Decoder gs1DatabarExp = new Decoder();
        public Decoder hanXin = new Decoder();
        public Decoder i2of5 = new Decoder();
        public Decoder japanesePostal = new Decoder();
        public Decoder korean3of5 = new Decoder();
        public Decoder mailMark = new Decoder();
        public Decoder matrix2of5 = new Decoder();
        public Decoder maxiCode = new Decoder();
        public Decoder microPDF = new Decoder();
        public Decoder microQR = new Decoder();
        public Decoder msi = new Decoder();
        public Decoder pdf417 = new Decoder();
        public Decoder qrCode = new Decoder();
        public Decoder signature = new Decoder();
    }

    public DecoderParams decoderParams = new DecoderParams();
}
