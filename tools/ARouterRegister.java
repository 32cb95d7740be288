// Does at build time what ARouter's Gradle plugin (arouter-register) does: makes
// LogisticsCenter.loadRouterMap() register the route tables that arouter-compiler generates, so
// that ARouter.init finds the routes without scanning an APK's dex files (there are none here).
// java -cp <asm> tools/ARouterRegister.java CLASSES_DIR MODULE...
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class ARouterRegister {
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args[0], CENTER + ".class");
        ClassReader reader = new ClassReader(Files.readAllBytes(file));
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (int i = 1; i < args.length; i++) {
                                for (String table : new String[] {"Root", "Providers", "Interceptors"}) {
                                    super.visitLdcInsn("com.alibaba.android.arouter.routes.ARouter$$" + table + "$$" + args[i]);
                                    super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                                }
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Files.write(file, writer.toByteArray());
        System.out.println("arouter-register: " + CENTER + ".loadRouterMap registers the tables of " + (args.length - 1) + " module(s)");
    }
}
