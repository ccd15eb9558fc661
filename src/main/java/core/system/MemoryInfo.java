/*
 * Returns total system memory in bytes from the first /proc/meminfo line, or -1 when reading
 * fails.
 */
package core.system;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryInfo {
    public static long totalMemory() {
        String path = "/proc/meminfo";
        String line;
        String[] fields;
        long totalBytes = -1;

        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            line = reader.readLine();//meminfo
            fields = line.split("\\s+");
            // Splitting on whitespace turns MemTotal: 2048 kB into fields[1] = 2048, and 2048
            // times 1024L gives 2097152 bytes in long arithmetic.
            totalBytes = Integer.parseInt(fields[1]) * 1024L;//获得系统总内存
            reader.close();

        } catch (IOException e) {
        }

        return totalBytes;
    }
}
