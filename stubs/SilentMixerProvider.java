import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stands in for a sound device, which this machine lacks: a Java Sound mixer whose source lines
 * take the PCM that the MIDI synthesizer renders, drop it, and wait as long as that audio lasts,
 * so that the music plays at its real pace. Only the members that Java Sound calls do work.
 */
public class SilentMixerProvider extends MixerProvider
{
	static final Mixer.Info INFO = new Mixer.Info("Silent mixer", "stubs", "Stands in for a sound device", "1")
	{
	};

	public Mixer.Info[] getMixerInfo()
	{
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info)
	{
		if (info != INFO)
		{
			throw new IllegalArgumentException("No such mixer: " + info);
		}
		return (Mixer) proxy(Mixer.class, new InvocationHandler()
		{
			public Object invoke(Object mixer, Method method, Object[] args)
			{
				switch (method.getName())
				{
				case "getMixerInfo":
					return INFO;
				case "isLineSupported":
					return SourceDataLine.class.isAssignableFrom(((Line.Info) args[0]).getLineClass());
				case "getMaxLines":
					return AudioSystem.NOT_SPECIFIED;
				case "getLine":
					return proxy(SourceDataLine.class, new SilentLine());
				default:
					return common(mixer, method, args);
				}
			}
		});
	}

	static Object proxy(Class<?> type, InvocationHandler handler)
	{
		return Proxy.newProxyInstance(SilentMixerProvider.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	/** Object's members, and a plain answer for every member that Java Sound does not call. */
	static Object common(Object self, Method method, Object[] args)
	{
		switch (method.getName())
		{
		case "equals":
			return self == args[0];
		case "hashCode":
			return System.identityHashCode(self);
		case "toString":
			return "SilentMixerProvider " + method.getDeclaringClass().getSimpleName();
		}
		Class<?> type = method.getReturnType();
		return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : type == long.class ? Long.valueOf(0) : type == float.class ? Float.valueOf(0) : null;
	}

	static class SilentLine implements InvocationHandler
	{
		boolean open;
		boolean active;
		AudioFormat format;
		int bufferSize;
		long playedUntil;

		public synchronized Object invoke(Object line, Method method, Object[] args) throws InterruptedException
		{
			switch (method.getName())
			{
			case "open":
				format = (AudioFormat) args[0];
				bufferSize = args.length > 1 ? (Integer) args[1] : 4096;
				open = true;
				return null;
			case "close":
				open = false;
				active = false;
				return null;
			case "start":
				active = true;
				return null;
			case "stop":
				active = false;
				return null;
			case "isOpen":
				return open;
			case "isActive":
			case "isRunning":
				return active;
			case "getFormat":
				return format;
			case "getBufferSize":
				return bufferSize;
			case "write":
				return write((Integer) args[2]);
			default:
				return common(line, method, args);
			}
		}

		/** Waits until the audio written so far would have been played. */
		int write(int length) throws InterruptedException
		{
			long now = System.nanoTime();
			long nanos = (long) (length / format.getFrameSize() * 1e9 / format.getFrameRate());
			playedUntil = Math.max(playedUntil, now) + nanos;
			long wait = playedUntil - now;
			wait(wait / 1000000, (int) (wait % 1000000));
			return length;
		}
	}
}
