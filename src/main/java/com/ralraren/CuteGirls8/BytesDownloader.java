/*
 * Fetches the whole body of one URL into memory as a byte array, blocking the calling thread for
 * up to two 60-second timeouts. The caller must therefore run it off the UI thread. Both the
 * gallery's XML check and BitmapDownloader use it.
 */
package com.ralraren.CuteGirls8;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

/**
 * This class has 2 functions:
 * 1. Connect to the url and download data
 * 2. Return data in byte format.
 */
public class BytesDownloader {
    
    private URL url = null;
    
    private static final int CONNECT_TIME_OUT = 60000;
    private static final int READ_TIME_OUT = 60000;
    private static final int BUF_SIZE = 1024;

    
    public BytesDownloader(URL u) {
        url = u;
        Log.d("CuteSerials", "BytesDownloader, url="+url.toString());
    }
    
    //downloads the content of url
    //return the bytes, or null on I/O error
    public byte[] connectAndGetBytes() {
        
        HttpURLConnection conn = null;
        byte[] resultBytes = null;
        try {
                
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(CONNECT_TIME_OUT);
            conn.setReadTimeout(READ_TIME_OUT);
            conn.setInstanceFollowRedirects(true);
            conn.connect();
            
            InputStream is = conn.getInputStream();
            ByteArrayBuffer bytesBuf = new ByteArrayBuffer(0);
            byte readBuf[] = new byte[BUF_SIZE];
            int readCount = 0;
            // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
            // bytes is appended to a buffer that grows from zero.
            while ((readCount=is.read(readBuf)) > 0) {
                bytesBuf.append(readBuf, 0, readCount);
            }
            // A reply with an empty body gives an empty array, not null; only an IOException,
            // including an HTTP error status that makes getInputStream throw, leaves the result
            // null.
            resultBytes = bytesBuf.toByteArray();
        }
        catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
                conn = null;
            }
        }
        
        return resultBytes;
    }
}
