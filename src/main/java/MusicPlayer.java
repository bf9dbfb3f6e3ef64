import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MusicPlayer 
{
	public int volume = 80;
	public Player player;
	public boolean startPending=true;
	public boolean useAltTrack;
	
	/**
	 * Creates the player on first use and applies the volume on every call. It starts looping
	 * playback, with a loop count of -1 meaning endless, only while startPending is set; if the
	 * player cannot be made, startPending stays set for the next call.
	 */
	public void play()
	{
		try 
		{
			if(player==null)
			{
				if (!useAltTrack)
				{
					player = Manager.createPlayer(getClass().getResourceAsStream("/2.mid"),"audio/midi");
				}else
				{
					player = Manager.createPlayer(getClass().getResourceAsStream("/run.mid"),"audio/midi");
				}	
			}
			
			player.realize();
			VolumeControl vc=(VolumeControl) player.getControl("VolumeControl");
			
			if(vc!=null)
			{
				vc.setLevel(volume);
			}
		} catch (Exception e)
		{
			System.out.println(e);
		}
		
		try 
		{
			if(startPending && player!=null)
			{
				startPending = false;
				player.setLoopCount(-1);
				player.start();
			}
		} catch (MediaException e)
		{
			System.out.println("\u9519\u4e86");
		}
	}
	
	/**
	 * After stop, the next play builds a new player but starts it only if startPending is set
	 * again.
	 */
	public void stop()
	{
		if (player!=null)
		{
			player.close();
			player = null;
		}	
	}
	
	public void release()
	{
		
	}
}
