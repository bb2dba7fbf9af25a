/*
 * Computes a file signature printed as 16 hex digits: the file size plus the sums of the
 * little-endian 64-bit words in a head chunk and a tail chunk. Compute takes the first and last 64
 * KiB of the file. ComputeIso fills a 128 KiB buffer with chunks sampled across the file and
 * hashes its two halves. ComputeStart runs the job on a new thread through HashRunnable, whose
 * static fields hold the result that IsHashCompleted and ComputeHash poll.
 */
package com.pelnozo.rvolutionpluginfirmware.Helpers;

import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;

/**
 * <summary>
 * Classe permettant de calculer un hash sur un fichier de type video
 * </summary>
 *
 */
public class HashHelper {

    private static final int HASH_CHUNK_SIZE = 64 * 1024;

    public static void ComputeStart(String path)
    {
        // The extension runs from the last dot and is compared without case; a path with no dot
        // gets the regular hash.
        int dot = path.lastIndexOf('.');
        String ext = dot >= 0 ? path.substring(dot, path.length()) : "";
        if(".iso".equals(ext.toLowerCase()))
            ComputeIsoStart(path, 6);
        else {
            // Clearing on the calling thread before start means a poll right after this call
            // already sees the job as unfinished.
            HashRunnable.hash = null;
            HashRunnable._path = null;
            new Thread(new HashRunnable(path)).start();
        }
    }

    public static void ComputeIsoStart(String path, int deep)
    {
        HashRunnable.hash = null;
        HashRunnable._path = null;
        new Thread(new HashRunnable(path, deep, true)).start();
    }

    /**
     * Returns an empty string while no hash is stored, which includes after a failed job.
     */
    public static String ComputeHash()
    {
        if(null != HashRunnable.hash)
            return HashRunnable.hash;
        else
            return new String();
    }

    public static boolean IsHashCompleted()
    {
        return HashRunnable.hash != null || HashRunnable.IsErrorOccured;
    }

    /**
     * Calcule la signature d'un fichier
     * @param filePath chemin du fichier à analyser
     * @return signature du fichier
     * @throws IOException
     */
    public static String Compute(final String filePath) throws IOException {
        long fileSize = 0L;
        long headHash = 0L;
        long tailHash = 0L;
        RandomAccessFile input = null;
        try {
            input = new RandomAccessFile(filePath, "r");
            fileSize = input.length();
            final int headSize = (int) Math.min(HASH_CHUNK_SIZE, fileSize); // check for tiny files
            input.seek(0);
            // Example: a 100 000-byte file gives headSize 65536, buffSize 100000 and tailStart
            // 34464. The second read fills bytes 65536 to 99999, so the buffer is the whole file
            // and the tail chunk is bytes 34464 to 99999.
            final int buffSize = (int) Math.min(2 * HASH_CHUNK_SIZE, fileSize);
            final byte[] buff = new byte[buffSize];
            input.readFully(buff, 0, headSize);
            final long tailStart = fileSize - headSize;
            // Seeking to at least headSize stops short files from reading bytes twice. At or below
            // 64 KiB, tailStart is 0 and nothing more is read, so the tail chunk equals the head.
            input.seek(Math.max(headSize, tailStart));
            input.readFully(buff, headSize, (int) Math.min(headSize, tailStart));
            headHash = computeHashForChunk(ByteBuffer.wrap(buff, 0, headSize));
            // the tail chunk is the last headSize bytes of the buffer
            tailHash = computeHashForChunk(ByteBuffer.wrap(buff, buffSize - headSize, headSize));
        } catch(Exception ex)
        {
            // Errors are logged, not thrown: the sum of whatever values were set before the
            // failure is still returned.
            Log.e("Rvideo", "Erreur lors du calcul du hash : " + ex);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                Log.e("Rvideo", "Erreur lors de la fermeture du fichier : " + e);
            }
        }

        // Long sums wrap on overflow, and %016x prints the total as an unsigned value.
        return String.format("%016x", fileSize + headHash + tailHash);
    }

    /**
     * Copies chunks into array at currentIndex and returns the index after the last one. Level 0
     * copies the chunk at startIndex and the one ending at endPosition. Each deeper level copies
     * one chunk: the one ending at endPosition if start is true, else the one at startIndex. It
     * then recurses on 0 to endPosition/2 and on endPosition/2 to endPosition. Level d adds 2^d
     * chunks, so there are 2^(maxDeep+1) in all, in depth-first order.
     */
    private static int ReadPart(long startIndex, long endPosition, byte[] array, int maxChunkSize, RandomAccessFile input, int currentIndex, int maxDeep, int currentDeep, boolean start) throws IOException
    {
        if(currentDeep > maxDeep)
            return currentIndex;

        if(currentDeep == 0)
        {
            input.seek(Math.max(0, startIndex));
            input.readFully(array, currentIndex, maxChunkSize);
            currentIndex += maxChunkSize;
            input.seek(Math.max(0, endPosition - maxChunkSize));
            input.readFully(array, currentIndex, maxChunkSize);
            currentIndex += maxChunkSize;
        } else {
            if(start) {
                input.seek(Math.max(0, endPosition - maxChunkSize));
                input.readFully(array, currentIndex, maxChunkSize);
                currentIndex += maxChunkSize;
            }
            else {
                input.seek(Math.max(0, startIndex));
                input.readFully(array, currentIndex, maxChunkSize);
                currentIndex += maxChunkSize;
            }
        }

        long newStartIndex = 0, newEndPosition = endPosition / 2;
        currentIndex = ReadPart(newStartIndex, newEndPosition, array, maxChunkSize, input, currentIndex, maxDeep, currentDeep + 1, true);
        newStartIndex = endPosition / 2;
        currentIndex = ReadPart(newStartIndex, endPosition, array, maxChunkSize, input, currentIndex, maxDeep, currentDeep + 1, false);
        return currentIndex;
    }

    public static String ComputeIso(final String filePath, int deep) throws IOException {
        long fileSize = 0L;
        long headHash = 0L;
        long tailHash = 0L;
        RandomAccessFile input = null;
        try {
            input = new RandomAccessFile(filePath, "r");
            fileSize = input.length();
            if(fileSize < 2 * HASH_CHUNK_SIZE) {
                // small files fall back to the regular hash
                try {
                    input.close();
                } catch (Exception e) {
                    Log.e("Rvideo", "Erreur lors de la fermeture du fichier iso: " + e);
                }
                return Compute(filePath);
            }

            final ByteBuffer buff = ByteBuffer.allocate(2 * HASH_CHUNK_SIZE);

            // halve the chunk size once per level so that all chunks fill the buffer exactly
            int maxDeep = deep, chunkSize = HASH_CHUNK_SIZE;
            // For deep 6, chunkSize is 65536/64 = 1024, and 2^7 = 128 chunks of 1024 bytes fill
            // 131072 bytes. The loop stops at one byte, so any deep above 16 acts as 16.
            for(int i = 0; i < deep; i++) {
                chunkSize = chunkSize / 2;
                if(chunkSize == 1) {
                    maxDeep = i + 1;
                    break;
                }
            }

            ReadPart(0, fileSize, buff.array(), chunkSize, input, 0, maxDeep, 0, true);

            // Head and tail here are the two halves of the sampled buffer, not the ends of the
            // file.
            headHash = computeHashForChunk(ByteBuffer.wrap(buff.array(), 0, HASH_CHUNK_SIZE));
            tailHash = computeHashForChunk(ByteBuffer.wrap(buff.array(), HASH_CHUNK_SIZE, HASH_CHUNK_SIZE));
        } catch(Exception ex)
        {
            Log.e("Rvideo", "Erreur lors du calcul du hash Iso : " + ex);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                Log.e("Rvideo", "Erreur lors de la fermeture du fichier iso: " + e);
            }
        }

        return String.format("%016x", fileSize + headHash + tailHash);
    }

    /**
     * Sums from the buffer's position to its limit, so only whole 8-byte words count and up to 7
     * trailing bytes are left out.
     */
    private static long computeHashForChunk(ByteBuffer buff) {
        long hash = 0L;
        LongBuffer longBuff = buff.order(ByteOrder.LITTLE_ENDIAN).asLongBuffer();
        while (longBuff.hasRemaining()) {
            hash += longBuff.get();
        }
        return hash;
    }
}
