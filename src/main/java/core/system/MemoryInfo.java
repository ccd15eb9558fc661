package core.system;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the first line of /proc/meminfo, whose second whitespace-separated field is taken as
 * kilobytes.
 */
public class MemoryInfo {
    public static long totalMemory() {
        String str1 = "/proc/meminfo";
        String str2;
        String[] arrayOfString;
        long initial_memory = -1;

        try {
            FileReader localFileReader = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            str2 = localBufferedReader.readLine();//meminfo
            arrayOfString = str2.split("\\s+");
            // Multiplying by 1024L widens to long before scaling, so 4000000 kB gives 4096000000
            // bytes without int overflow.
            initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;//获得系统总内存
            localBufferedReader.close();

        } catch (IOException e) {
        }

        // Stays -1 when the file can't be read.
        return initial_memory;
    }
}
