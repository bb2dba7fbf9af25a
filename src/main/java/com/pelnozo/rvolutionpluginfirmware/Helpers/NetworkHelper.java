/*
 * Resolves between host names and IPv4 addresses on the local network. A name is resolved by
 * writing an INI-style request file under /tmp, running the rtksmb command through a shell,
 * waiting for the shell to finish and parsing the output file, whose numeric answer is turned into
 * dotted form. An address is turned into a NetBIOS name by a lookup on a worker thread. Names
 * found are kept in a static map shared by all calls.
 */
package com.pelnozo.rvolutionpluginfirmware.Helpers;

import android.util.Log;

import com.pelnozo.rvolutionpluginfirmware.Enums.ProcessStatus;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jcifs.NameServiceClient;
import jcifs.NetbiosAddress;
import jcifs.context.SingletonContext;

public class NetworkHelper {

	public static final int ERROR_FILE_IN = 10;
	public static final int ERROR_FILE_OUT = 11;
	private static HashMap<String,String> _hostnameDictionary = new HashMap<String,String>();

	public static boolean IsValidIP(String ip) {

		try {
			if ( ip == null || ip.isEmpty() ) {
				return false;
			}

			// A trailing dot yields no extra empty part, so "1.2.3.4." still splits into 4 parts
			// and only the endsWith test below rejects it; an empty part such as in "1..3.4" fails
			// parseInt and gives false.
			String[] parts = ip.split( "\\." );
			if ( parts.length != 4 ) {
				return false;
			}

			for ( String s : parts ) {
				int i = Integer.parseInt( s );
				if ( (i < 0) || (i > 255) ) {
					return false;
				}
			}
			if ( ip.endsWith(".") ) {
				return false;
			}

			return true;
		} catch ( NumberFormatException nfe ) {
			return false;
		}
	}
	public static String GetRtkIpAddress(String hostname)
	{
		// Si c'est une IP, on la retourne directement
		if (IsValidIP(hostname))
			return hostname;

		// A name holding a single quote or a control character could not sit inside the quoted P1
		// line, so it gets null without anything being run.
		if (hostname != null && !isQuotedIniValue(hostname))
			return null;

		String fileKey = "";
		try {
			// A random file key gives each lookup its own request and result files, so concurrent
			// lookups do not share them.
			fileKey = UUID.randomUUID().toString();
			String fileIn =  "/tmp/" + fileKey + ".in";
			String fileOut =  "/tmp/" + fileKey + ".out";
			PrintWriter out = new PrintWriter(fileIn);
			out.println("[MAIN]");
			out.println("COMMAND=1");
			out.println("P1='"+hostname+"'");
			out.close();
			//rtksmb /test.in /test.out

			Process process = Runtime.getRuntime().exec( new String[]{ "/system/bin/sh"});
			DataOutputStream stdin = new DataOutputStream( process.getOutputStream());
			String command = "rtksmb " + fileIn + " " + fileOut + "\n";
			ByteBuffer buffer = StandardCharsets.UTF_8.encode(command);
			while (buffer.hasRemaining())
				stdin.write(buffer.get());



			stdin.writeBytes("exit\n");
			stdin.flush();
			WaitForProc(process);
			// The shell has ended: this closes its streams.
			process.destroy();

			// The answer is the value of key 1 in section [MAIN], stored as a number whose low
			// byte is the first octet; with no such key the result is null.
			Map<String, String> result = ReadResult(fileOut);
			if (result.containsKey("[MAIN]1"))
				return unpack(Long.parseLong(result.get("[MAIN]1")));
			return null;
		}
		catch (Exception e)
		{
			CommonHelper.log("Failed to execute rtksmb => " + e.getMessage());
		}


		// After a failure, the string "10" or "11" tells which of the two files is missing;
		// otherwise the failed status is returned as text.
		try
		{
			if (!new File("/tmp/" + fileKey + ".in").exists())
				return ERROR_FILE_IN + "";

			if (!new File("/tmp/" + fileKey + ".out").exists())
				return ERROR_FILE_OUT + "";
		} catch (Exception ex) {}

		return ProcessStatus.FAILED + "";
	}

	/**
	 * Checks that a value can be written between single quotes on one line of an rtksmb input file
	 */
	private static boolean isQuotedIniValue(String value) {
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'' || Character.isISOControl(c))
				return false;
		}
		return true;
	}

	/**
	 * Parse rtksmb output file
	 */
	public static Map<String,String> ReadResult(String filePath) throws IOException {
		Map<String,String> resultat = new HashMap<String,String>();
		String currentsection = "";

		Process command = Runtime.getRuntime().exec(new String[]{"/system/bin/cat", filePath});

		InputStream standardOutput = command.getInputStream();
		InputStreamReader isr = new InputStreamReader(standardOutput);
		BufferedReader br = new BufferedReader(isr);
		String line = null;
		while ((line = br.readLine()) != null) {
			if (line.startsWith("[") && line.endsWith("]"))
			{
				currentsection = line;
				continue;
			}
			String[] elts = line.split("=");
			resultat.put(currentsection + elts[0], elts[1].replaceAll("^'","").replaceAll("'$",""));
		}
		br.close();
		return resultat;
	}

	/**
	 * Reduit l'adresse numerique en ip
	 */
	private static String unpack( long ip ) {
		// Low byte first: 16777343 (0x0100007F) gives 127.0.0.1.
		return String.format( "%d.%d.%d.%d", ip&0xff, ( ip>>8 )&0xff, ( ip>>16 )&0xff, ( ip>>24 )&0xff );
	}
	public static void WaitForProc(Process p) throws IOException {
        /*
        Reads the process output to wait for its completion
        */

        InputStream shellIn = p.getInputStream();
        int read, length=2048;
        byte[] buffer = new byte[length];
        String resultat = new String();
        do {
        	// Stops at the end of the output only, when the process has closed it: a short read
        	// can come while it still works.
        	read = shellIn.read(buffer);
        	if (read > 0)
        		resultat += new String(buffer, 0, read);
        } while (read != -1);
    }



    public static String GetHostnameFromIp(String ip)
    {
		// The lookup runs on its own thread and join makes the caller wait for it; if it fails,
		// the map returns whatever an earlier call stored for this ip, or null.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				try
				{
					NameServiceClient client = SingletonContext.getInstance().withGuestCrendentials().getNameServiceClient();
					NetbiosAddress[] na = client.getNbtAllByAddress(ip);

					_hostnameDictionary.put(ip,na[0].getHostName());

					Thread.currentThread().interrupt();
				}
				catch(Exception ex)
				{
					Log.e(CommonHelper.TAG, "error GetHostnameFromIp : " + ex.getMessage());
				}
			}
		};
		Thread thread = new Thread(r);
		thread.start();
		try {
			thread.join();
		} catch (Exception ex){
			Log.e(CommonHelper.TAG, "error GetHostnameFromIp : " + ex.getMessage());
		}

		return _hostnameDictionary.get(ip);
    }
}
