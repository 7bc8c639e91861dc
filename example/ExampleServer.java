// The host's part, as Fabric, the game and CommandsMixin do it.
import com.example.biggerstacks.BiggerStacksFabric;
import java.util.Scanner;
import net.minecraft.commands.*;

/**
 * Each line typed on standard input runs as one command from a level-4 source, and the loop ends
 * when input closes.
 */
public class ExampleServer {
    public static void main(String[] args) {
        new BiggerStacksFabric().onInitialize();
        var dispatcher = new Commands().getDispatcher();
        BiggerStacksFabric.onCommandsBuilt(dispatcher);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            // A failing command prints its message and the loop goes on to the next line.
            try { dispatcher.execute(in.nextLine(), new CommandSourceStack(4)); }
            catch (RuntimeException e) { System.out.println(e.getMessage()); }
        }
    }
}
